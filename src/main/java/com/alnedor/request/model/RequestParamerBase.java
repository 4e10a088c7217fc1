/*
 * Contract for request types that supply their own request URL and parameter string, sharing one
 * root URL constant.
 */
package com.alnedor.request.model;

public interface RequestParamerBase {
	static final String URLROOT = "http://api.service.example/CustomerServer.ashx";
  public String getRequestUrl(); 
  public String getParameter();
}
