/*
 * Holds the profile shown for one person: prices, review counts, grades with matching text,
 * photos, contact details, star rating and collection flags. It is a serializable bean whose
 * getters and setters pass values through unchanged, with no logic tying any field to another.
 * Ints default to 0, booleans to false, and strings, lists and the background photo to null.
 */
package com.alnedor.model;

import java.io.Serializable;
import java.util.List;

public class PeopleDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AvgPrice is a String here, while OrderItem keeps AveragePrice as an int, so moving the value
	 * between them needs an explicit parse or format.
	 */
	private String AvgPrice;// 均价
	/**
	 * The good, middle and bad counts are stored separately, and no total or rate is kept. A
	 * caller computing a share must guard against a zero total: with 8, 1 and 1 the good share is
	 * 8 of 10, but with 0, 0 and 0 integer division throws ArithmeticException.
	 */
	private int BadCount;// 差评数
	private String Description;// 个人简介
	private int GoodCount;// 好评数
	/**
	 * HomepagePhotos and LifePhotos are null until set and are kept by reference, so a caller must
	 * check for null, and its later edits to the passed list show here.
	 */
	private List<ShopBackgroundPhotoModel> HomepagePhotos;// 首页生活照
	/**
	 * Each grade has an int form and a text form that are set separately; nothing keeps
	 * ImpressGrade and ImpressGradeNew, or the specialty and technology pairs, in step.
	 */
	private int ImpressGrade;// 形象综合等级
	private String ImpressGradeNew;// 形象综合等级文本
	private boolean IsAuthentication;// 是否通过资格认证
	private boolean IsOccupation;// 是否被占位
	private List<ShopBackgroundPhotoModel> LifePhotos;// 其他生活照
	private int MiddleCount;// 中评数
	private String Phone;// 手机号码
	private String Photo;// 个人头像
	private String Position;// 广告宣传语
	private int ProductCount;// 技能项目数
	private String RealName;// 真实姓名
	/**
	 * ServiceCount and VirtualServiceCount are independent, one an int and one a String, and
	 * neither is derived from the other here.
	 */
	private int ServiceCount;// 服务次数
	private ShopBackgroundPhotoModel ShopBackgroundPhoto;//修饰的店铺背景
	/**
	 * ShopIsCollect and TechIsCollect are ints, not booleans like IsAuthentication, and this class
	 * defines no codes for them.
	 */
	private int ShopIsCollect;//店铺背景是否被收藏
	private int SpecialtyGrade;// 特长涂抹等级
	private String SpecialtyGradeNew;// 特长涂抹等级文本
	private int StarNum;// 优选师星级
	/**
	 * StarType defaults to 0, which the listed codes mark as undefined, so a profile never given a
	 * type reads as undefined rather than as any medal level.
	 */
	private int StarType;// 优选师等级0未定义1金牌优选师2银牌优选师3铜牌优选师
	private int TechIsCollect;//优选师是否被收藏
	private int TechnologyGrade;// 服务技巧等级
	private String TechnologyGradeNew;// 服务技巧等级文本
	private String Ucode;// 优选师编号
	private String VirtualServiceCount;// 虚拟的服务次数

	public String getAvgPrice() {
		return AvgPrice;
	}

	public int getBadCount() {
		return BadCount;
	}

	public String getDescription() {
		return Description;
	}

	public int getGoodCount() {
		return GoodCount;
	}

	public List<ShopBackgroundPhotoModel> getHomepagePhotos() {
		return HomepagePhotos;
	}

	public int getImpressGrade() {
		return ImpressGrade;
	}

	public String getImpressGradeNew() {
		return ImpressGradeNew;
	}

	public List<ShopBackgroundPhotoModel> getLifePhotos() {
		return LifePhotos;
	}

	public int getMiddleCount() {
		return MiddleCount;
	}

	public String getPhone() {
		return Phone;
	}

	public String getPhoto() {
		return Photo;
	}

	public String getPosition() {
		return Position;
	}

	public int getProductCount() {
		return ProductCount;
	}

	public String getRealName() {
		return RealName;
	}

	public int getServiceCount() {
		return ServiceCount;
	}
	
	public ShopBackgroundPhotoModel getShopBackgroundPhoto() {
		return ShopBackgroundPhoto;
	}

	public int getShopIsCollect() {
		return ShopIsCollect;
	}

	public int getSpecialtyGrade() {
		return SpecialtyGrade;
	}

	public String getSpecialtyGradeNew() {
		return SpecialtyGradeNew;
	}

	public int getStarNum() {
		return StarNum;
	}

	public int getStarType() {
		return StarType;
	}

	public int getTechIsCollect() {
		return TechIsCollect;
	}

	public int getTechnologyGrade() {
		return TechnologyGrade;
	}

	public String getTechnologyGradeNew() {
		return TechnologyGradeNew;
	}

	public String getUcode() {
		return Ucode;
	}

	public String getVirtualServiceCount() {
		return VirtualServiceCount;
	}

	public boolean isIsAuthentication() {
		return IsAuthentication;
	}

	public boolean isIsOccupation() {
		return IsOccupation;
	}

	public void setAvgPrice(String avgPrice) {
		AvgPrice = avgPrice;
	}

	public void setBadCount(int badCount) {
		BadCount = badCount;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setGoodCount(int goodCount) {
		GoodCount = goodCount;
	}

	public void setHomepagePhotos(List<ShopBackgroundPhotoModel> homepagePhotos) {
		HomepagePhotos = homepagePhotos;
	}

	public void setImpressGrade(int impressGrade) {
		ImpressGrade = impressGrade;
	}

	public void setImpressGradeNew(String impressGradeNew) {
		ImpressGradeNew = impressGradeNew;
	}

	public void setIsAuthentication(boolean isAuthentication) {
		IsAuthentication = isAuthentication;
	}

	public void setIsOccupation(boolean isOccupation) {
		IsOccupation = isOccupation;
	}

	public void setLifePhotos(List<ShopBackgroundPhotoModel> lifePhotos) {
		LifePhotos = lifePhotos;
	}

	public void setMiddleCount(int middleCount) {
		MiddleCount = middleCount;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public void setProductCount(int productCount) {
		ProductCount = productCount;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public void setServiceCount(int serviceCount) {
		ServiceCount = serviceCount;
	}

	public void setShopBackgroundPhoto(ShopBackgroundPhotoModel shopBackgroundPhoto) {
		ShopBackgroundPhoto = shopBackgroundPhoto;
	}

	public void setShopIsCollect(int shopIsCollect) {
		ShopIsCollect = shopIsCollect;
	}

	public void setSpecialtyGrade(int specialtyGrade) {
		SpecialtyGrade = specialtyGrade;
	}

	public void setSpecialtyGradeNew(String specialtyGradeNew) {
		SpecialtyGradeNew = specialtyGradeNew;
	}

	public void setStarNum(int starNum) {
		StarNum = starNum;
	}

	public void setStarType(int starType) {
		StarType = starType;
	}

	public void setTechIsCollect(int techIsCollect) {
		TechIsCollect = techIsCollect;
	}

	public void setTechnologyGrade(int technologyGrade) {
		TechnologyGrade = technologyGrade;
	}

	public void setTechnologyGradeNew(String technologyGradeNew) {
		TechnologyGradeNew = technologyGradeNew;
	}

	public void setUcode(String ucode) {
		Ucode = ucode;
	}

	public void setVirtualServiceCount(String virtualServiceCount) {
		VirtualServiceCount = virtualServiceCount;
	}

}
