/*
 * Keeps a person's phone, photo, real name and Ucode. All four are strings stored exactly as given
 * and stay null until their setters run.
 */
package com.alnedor.model;

public class DetailTechInfo {
	
		private String PeoplePhone;
		private String Photo;
		private String RealName;
		private String Ucode;
		public String getPeoplePhone() {
			return PeoplePhone;
		}
		public String getPhoto() {
			return Photo;
		}
		public String getRealName() {
			return RealName;
		}
		public String getUcode() {
			return Ucode;
		}
		public void setPeoplePhone(String peoplePhone) {
			PeoplePhone = peoplePhone;
		}
		public void setPhoto(String photo) {
			Photo = photo;
		}
		public void setRealName(String realName) {
			RealName = realName;
		}
		public void setUcode(String ucode) {
			Ucode = ucode;
		}
		
}
