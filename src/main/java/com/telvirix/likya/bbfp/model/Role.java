/*
 * Keeps a set of permissions, added one at a time or built from an XML element.
 */
package com.telvirix.likya.bbfp.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.dom4j.Element;

public class Role implements Serializable {

	private static final long serialVersionUID = -3471850254938609767L;

	private Set<Permission> permissions;

	public Role() {
		this.permissions = new HashSet<Permission>();
	}

	public Role(Element roleElement) {
		this();

		Iterator<Element> i = roleElement.elementIterator();
		while (i.hasNext()) {
			Element e = i.next();

			// Each child's name is ignored and its text becomes a Permission; a repeated one is
			// dropped only if Permission's equality treats it as equal.
			Permission perm = new Permission(e.getText());
			permissions.add(perm);
		}
	}

	public void addPermission(Permission perm) {
		this.permissions.add(perm);
	}

	public Set<Permission> getPermissions() {
		return permissions;
	}
}
