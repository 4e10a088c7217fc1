/*
 * Wraps a public UCode string given to the single constructor; there is no no-arg constructor.
 */
package com.alnedor.request.model;

public class RequestStylist{
public RequestStylist(String ucode)
{
	this.UCode = ucode;
}
public String UCode;

}
