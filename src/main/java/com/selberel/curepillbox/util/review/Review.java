package com.selberel.curepillbox.util.review;

/**
 * Mutable holder for one review's text fields; nothing is validated or converted, so date and time
 * stay plain strings as supplied.
 */
public class Review {

	/**
	 * Fields have package access, so classes in this package can read or write them without going
	 * through the setters below.
	 */
	String mImgPath;
	String mReviewMSG;
	String mEmail;
	String mMoblie;
	String mStatus;
	String mDate;
	String mTime;

	/**
	 * Stores each argument unchanged, nulls included; callers must keep the parameter order, since
	 * all seven are strings and swapped arguments still compile.
	 */
	public Review(String mImgPath, String mReviewMSG, String mEmail,
			String mMoblie, String mStatus, String mDate, String mTime) {
		super();
		this.mImgPath = mImgPath;
		this.mReviewMSG = mReviewMSG;
		this.mEmail = mEmail;
		this.mMoblie = mMoblie;
		this.mStatus = mStatus;
		this.mDate = mDate;
		this.mTime = mTime;
	}

	/**
	 * Leaves every field null until its setter runs, so each getter returns null before then.
	 */
	public Review() {
	}

	public String getImgPath() {
		return mImgPath;
	}

	public void setImgPath(String mImgPath) {
		this.mImgPath = mImgPath;
	}

	public String getReviewMSG() {
		return mReviewMSG;
	}

	public void setReviewMSG(String mReviewMSG) {
		this.mReviewMSG = mReviewMSG;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public String getMoblie() {
		return mMoblie;
	}

	public void setMoblie(String mMoblie) {
		this.mMoblie = mMoblie;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String mStatus) {
		this.mStatus = mStatus;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(String mDate) {
		this.mDate = mDate;
	}

	public String getTime() {
		return mTime;
	}

	public void setTime(String mTime) {
		this.mTime = mTime;
	}

}
