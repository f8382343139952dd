/*
 * Both fields are plain strings with getters only, so needGrant is a text flag rather than a
 * number.
 */
package com.welteto.gameloan.bean;

/**
 * datacollection/zmxyGrant的返回：needGrant为"0"时无需授权，否则打开url授权
 */
public class AuthZMBean {
	
	private String needGrant;
	private String url;
	
	public String getNeedGrant() {
		return needGrant;
	}
	
	public String getUrl() {
		return url;
	}
}
