package com.alnedor.request.model;

/**
 * Several staff ids go comma-joined inside Data, e.g. "3,7".
 */
public class RequestPeopleTime extends RequestBaseTypeModel {
   /*
    * String 参数序列化
Data
参数字段说明：
CId 员工Id（多个用逗号分隔）
UCode 员工UCode（多个用逗号分隔）
Time 查询时间格式(yyyy-MM-dd)
    */
   private String Data;
public String getData() {
	return Data;
}
public void setData(String data) {
	Data = data;
}
}
