package com.telvirix.likya.bbfp.model;

import java.io.Serializable;

/**
 * One permission of a Role, named by the text of a child of the role element.
 */
public class Permission implements Serializable {

	private static final long serialVersionUID = -6104832754216519873L;

	private String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
