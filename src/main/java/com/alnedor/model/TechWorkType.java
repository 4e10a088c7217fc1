package com.alnedor.model;

/**
 * 技师 工种
 *
 */
public class TechWorkType {

	/**
	 * Neither constructor sets this, so every new item starts unselected (false).
	 */
	private boolean isWork;// 是否选中工种 true 选中 false 未选
	/**
	 * Only this comment limits the value to 1 or 0; the setter accepts any int.
	 */
	private int mainWork;// 是否是主工作 1 为 主要工种 0普通工种
	private String workType;// 工作类别
	private int workTypeId;// 工作类别的ID

	public TechWorkType() {

	}

	/**
	 * @param workTypeId
	 */
	public TechWorkType(int workTypeId, String workType, int mainWork) {
		super();
		this.workTypeId = workTypeId;
		this.workType = workType;
		this.mainWork = mainWork;
	}

	/**
	 * @return the mainWork
	 */
	public int getMainWork() {
		return mainWork;
	}

	public String getWorkType() {
		return workType;
	}

	/**
	 * @return the workTypeId
	 */
	public int getWorkTypeId() {
		return workTypeId;
	}

	/**
	 * @return the isWork
	 */
	public boolean isWork() {
		return isWork;
	}

	/**
	 * @param mainWork
	 *            the mainWork to set
	 */
	public void setMainWork(int mainWork) {
		this.mainWork = mainWork;
	}

	/**
	 * @param isWork
	 *            the isWork to set
	 */
	public void setWork(boolean isWork) {
		// Named from the boolean field, which gives isWork() and setWork() rather than get or set
		// IsWork.
		this.isWork = isWork;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	/**
	 * @param workTypeId
	 *            the workTypeId to set
	 */
	public void setWorkTypeId(int workTypeId) {
		this.workTypeId = workTypeId;
	}
}
