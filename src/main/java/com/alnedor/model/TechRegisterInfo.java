package com.alnedor.model;

import java.util.List;

/**
 * 技师注册 提交的数据
 *
 */
public class TechRegisterInfo {
	/**
	 * Not Serializable. Every field except FromeType starts at its default: ints 0, and strings,
	 * arrays and the list null.
	 */
	private String Address;
	private String CellPhoneNumber;
	private String ChineseName;

	// 现居住城市Id
	private int CityId;

	// 现居住区县Id
	private int DistrictId;
	private String EnglishName;
	/**
	 * Starts at 2 rather than 0, so an instance filled without calling setFromeType still carries
	 * 2.
	 */
	private int FromeType = 2;

	/**
	 * 证书（图片）
	 */
	private String[] IconsPhotoImages;

	/**
	 * 身份证（图片）
	 */
	private String[] IdPhotoImages;
	/**
	 * Held as a string, so it is neither parsed nor validated here.
	 */
	private String IdentificationCardcode;

	// 主工种
	private int MainJob;

	// 籍贯市区域
	private String NativePlaceName;

	/**
	 * 其他资料（图片）
	 */
	private String[] OtherInfoPhotoImages;
	private String PersonalDescriptions;

	// 现居住省Id
	private int ProvinceId;

	// 兼职工种Id列表
	private List<Integer> SecondJobList;
	private int Sex;
	/**
	 * A float cannot hold most decimals exactly: 1.1f widens to 1.100000023841858 as a double, so
	 * compare versions with care.
	 */
	private float VersionNumber;
	/**
	 * WorkAge and Sex are unchecked ints; negative values are kept as given.
	 */
	private int WorkAge;

	public String getAddress() {
		return Address;
	}

	/**
	 * @return the cellPhoneNumber
	 */
	public String getCellPhoneNumber() {
		return CellPhoneNumber;
	}

	/**
	 * @return the chineseName
	 */
	public String getChineseName() {
		return ChineseName;
	}

	/**
	 * @return the cityId
	 */
	public int getCityId() {
		return CityId;
	}

	/**
	 * @return the districtId
	 */
	public int getDistrictId() {
		return DistrictId;
	}

	/**
	 * @return the englishName
	 */
	public String getEnglishName() {
		return EnglishName;
	}

	public int getFromeType() {
		return FromeType;
	}

	/**
	 * @return the iconsPhotoImages
	 */
	public String[] getIconsPhotoImages() {
		return IconsPhotoImages;
	}

	/**
	 * @return the idPhotoImages
	 */
	public String[] getIdPhotoImages() {
		return IdPhotoImages;
	}

	/**
	 * @return the identificationCardcode
	 */
	public String getIdentificationCardcode() {
		return IdentificationCardcode;
	}

	/**
	 * @return the mainJob
	 */
	public int getMainJob() {
		return MainJob;
	}

	/**
	 * @return the nativePlaceName
	 */
	public String getNativePlaceName() {
		return NativePlaceName;
	}

	/**
	 * @return the otherInfoPhotoImages
	 */
	public String[] getOtherInfoPhotoImages() {
		return OtherInfoPhotoImages;
	}

	/**
	 * @return the personalDescriptions
	 */
	public String getPersonalDescriptions() {
		return PersonalDescriptions;
	}

	/**
	 * @return the provinceId
	 */
	public int getProvinceId() {
		return ProvinceId;
	}

	/**
	 * @return the secondJobList
	 */
	public List<Integer> getSecondJobList() {
		return SecondJobList;
	}

	/**
	 * @return the sex
	 */
	public int getSex() {
		return Sex;
	}

	/**
	 * @return the versionNumber
	 */
	public float getVersionNumber() {
		return VersionNumber;
	}

	/**
	 * @return the workAge
	 */
	public int getWorkAge() {
		return WorkAge;
	}

	public void setAddress(String address) {
		Address = address;
	}

	/**
	 * @param cellPhoneNumber
	 *            the cellPhoneNumber to set
	 */
	public void setCellPhoneNumber(String cellPhoneNumber) {
		CellPhoneNumber = cellPhoneNumber;
	}

	/**
	 * @param chineseName
	 *            the chineseName to set
	 */
	public void setChineseName(String chineseName) {
		ChineseName = chineseName;
	}

	/**
	 * @param cityId
	 *            the cityId to set
	 */
	public void setCityId(int cityId) {
		// No check ties CityId, DistrictId and ProvinceId together. Each setter accepts any int,
		// including 0.
		CityId = cityId;
	}

	/**
	 * @param districtId
	 *            the districtId to set
	 */
	public void setDistrictId(int districtId) {
		DistrictId = districtId;
	}

	/**
	 * @param englishName
	 *            the englishName to set
	 */
	public void setEnglishName(String englishName) {
		EnglishName = englishName;
	}

	public void setFromeType(int fromeType) {
		FromeType = fromeType;
	}

	/**
	 * @param iconsPhotoImages the iconsPhotoImages to set
	 */
	public void setIconsPhotoImages(String[] iconsPhotoImages) {
		// The arrays and the list are stored as given, not copied, so later changes by the caller
		// show up here.
		IconsPhotoImages = iconsPhotoImages;
	}

	/**
	 * @param idPhotoImages
	 *            the idPhotoImages to set
	 */
	public void setIdPhotoImages(String[] idPhotoImages) {
		IdPhotoImages = idPhotoImages;
	}

	/**
	 * @param identificationCardcode
	 *            the identificationCardcode to set
	 */
	public void setIdentificationCardcode(String identificationCardcode) {
		IdentificationCardcode = identificationCardcode;
	}

	/**
	 * @param mainJob
	 *            the mainJob to set
	 */
	public void setMainJob(int mainJob) {
		MainJob = mainJob;
	}

	/**
	 * @param nativePlaceName
	 *            the nativePlaceName to set
	 */
	public void setNativePlaceName(String nativePlaceName) {
		NativePlaceName = nativePlaceName;
	}

	/**
	 * @param otherInfoPhotoImages
	 *            the otherInfoPhotoImages to set
	 */
	public void setOtherInfoPhotoImages(String[] otherInfoPhotoImages) {
		OtherInfoPhotoImages = otherInfoPhotoImages;
	}

	/**
	 * @param personalDescriptions
	 *            the personalDescriptions to set
	 */
	public void setPersonalDescriptions(String personalDescriptions) {
		PersonalDescriptions = personalDescriptions;
	}

	/**
	 * @param provinceId
	 *            the provinceId to set
	 */
	public void setProvinceId(int provinceId) {
		ProvinceId = provinceId;
	}

	/**
	 * @param secondJobList
	 *            the secondJobList to set
	 */
	public void setSecondJobList(List<Integer> secondJobList) {
		// Both a null list and an empty list are accepted.
		SecondJobList = secondJobList;
	}

	/**
	 * @param sex
	 *            the sex to set
	 */
	public void setSex(int sex) {
		Sex = sex;
	}

	/**
	 * @param versionNumber
	 *            the versionNumber to set
	 */
	public void setVersionNumber(float versionNumber) {
		VersionNumber = versionNumber;
	}

	/**
	 * @param workAge
	 *            the workAge to set
	 */
	public void setWorkAge(int workAge) {
		WorkAge = workAge;
	}

}
