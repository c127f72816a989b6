// Stand-in for Play services' Task (not served here): a task that is already complete, whose
// listeners run as they are added.
package com.google.android.gms.tasks;

public class Task<T> {
	private final T mResult;
	private final Exception mException;

	public Task(T result, Exception exception) {
		mResult = result;
		mException = exception;
	}

	public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
		if (mException == null)
			listener.onSuccess(mResult);
		return this;
	}

	public Task<T> addOnFailureListener(OnFailureListener listener) {
		if (mException != null)
			listener.onFailure(mException);
		return this;
	}
}
