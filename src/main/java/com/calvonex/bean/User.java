/*
 * Patient account that can go through Java serialization or an Android Parcel. Both Parcel
 * directions carry no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing.
 */
package com.calvonex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A patient's user account, as records and replies carry it (JSON user / userinfo).
 */
public class User implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;

	public User() {
	}

	/**
	 * Must read fields in the same order writeToParcel writes them; both are empty now, so they
	 * match.
	 */
	protected User(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	/**
	 * Parcelable needs this static CREATOR to rebuild Users and arrays of them from a Parcel.
	 */
	public static final Creator<User> CREATOR = new Creator<User>() {
		@Override
		public User createFromParcel(Parcel source) {
			return new User(source);
		}

		@Override
		public User[] newArray(int size) {
			return new User[size];
		}
	};
}
