/*
 * Collects the data for one stylist page: four lists of related model objects, text fields for
 * name, message, level and UCode, an int collect flag, and an int failure flag with its message.
 * Each list is returned as the same instance that was set. No field is derived from another, so
 * callers fill every one separately.
 */
package com.alnedor.response.model;

import com.alnedor.model.CooperationActorInfo;
import com.alnedor.model.FeedbackSubjectsRes;
import com.alnedor.model.MasterWorkInfo;
import com.alnedor.model.TechPhotoMesg;

import java.util.List;

public class ResponseStylist {

	/**
	 * 合作演员
	 */
	private List<CooperationActorInfo> CooperationActors;

	/**
	 * 工匠寄语
	 */
	private String Description;

	/**
	 * Paired with IsFailed, but neither is checked against the other, so a nonzero IsFailed with a
	 * null message is possible.
	 */
	private String FailedMsg;

	/**
	 * 回话列表
	 */
	private List<FeedbackSubjectsRes> FeedbackSubjects;

	/**
	 * An int flag that reads 0 when unset.
	 */
	private int IsFailed;

	private List<MasterWorkInfo> MasterWorks;

	/**
	 * 美容师等级 1：一星美容师，2：二星美容师，3：三星美容师，4：四星美容师，5：五星美容师，6：六星美容师 7：七星美容师 8:八星美容师，9：九星美容师，
	 * 10：十星美容师,11:帝星美容师,12：明星美容师，13：皇冠美容师，14：蓝钻美容师，15：水晶美容师，16：彩妆美容师。
	 */
	private String Position;

	private String RealName;

	/**
	 * 工匠风采
	 */
	private List<TechPhotoMesg> StylistsPhotos;

	/**
	 * An int rather than a boolean; nothing here limits it to particular values.
	 */
	private int TechIsCollect;

	private String UCode; // 底部技师图片

	public List<CooperationActorInfo> getCooperationActors() {
		return CooperationActors;
	}

	public String getDescription() {
		return Description;
	}

	public String getFailedMsg() {
		return FailedMsg;
	}

	public List<FeedbackSubjectsRes> getFeedbackSubjects() {
		return FeedbackSubjects;
	}

	public int getIsFailed() {
		return IsFailed;
	}

	public List<MasterWorkInfo> getMasterWorks() {
		return MasterWorks;
	}

	/**
	 * Returns the level as text, so the caller must parse the numeric codes listed on the field
	 * before comparing them.
	 */
	public String getPosition() {
		return Position;
	}

	public String getRealName() {
		return RealName;
	}

	public List<TechPhotoMesg> getStylistsPhotos() {
		return StylistsPhotos;
	}

	public int getTechIsCollect() {
		return TechIsCollect;
	}

	public String getUCode() {
		return UCode;
	}

	public void setCooperationActors(List<CooperationActorInfo> cooperationActors) {
		CooperationActors = cooperationActors;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setFailedMsg(String failedMsg) {
		FailedMsg = failedMsg;
	}

	public void setFeedbackSubjects(List<FeedbackSubjectsRes> feedbackSubjects) {
		FeedbackSubjects = feedbackSubjects;
	}

	public void setIsFailed(int isFailed) {
		IsFailed = isFailed;
	}

	public void setMasterWorks(List<MasterWorkInfo> masterWorks) {
		MasterWorks = masterWorks;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public void setStylistsPhotos(List<TechPhotoMesg> stylistsPhotos) {
		StylistsPhotos = stylistsPhotos;
	}

	public void setTechIsCollect(int techIsCollect) {
		TechIsCollect = techIsCollect;
	}

	public void setUCode(String uCode) {
		UCode = uCode;
	}

}
