/*
 * Keeps a customer's name, phone and remark as strings. Each stays null until its setter runs, and
 * the phone is neither formatted nor checked.
 */
package com.alnedor.model;

public class DetailCustomerInfo {

		private String  CustomerName;
		private String  CustomerPhone;
		private String  Remark;
		public String getCustomerName() {
			return CustomerName;
		}
		public String getCustomerPhone() {
			return CustomerPhone;
		}
		public String getRemark() {
			return Remark;
		}
		public void setCustomerName(String customerName) {
			CustomerName = customerName;
		}
		public void setCustomerPhone(String customerPhone) {
			CustomerPhone = customerPhone;
		}
		public void setRemark(String remark) {
			Remark = remark;
		}
		
}
