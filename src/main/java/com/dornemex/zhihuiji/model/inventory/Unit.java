package com.dornemex.zhihuiji.model.inventory;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 计量单位
 */
public class Unit implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	private Long id;

	@DatabaseField
	private String name;

	@Override
	public Object clone() {
		Unit copy = null;
		try {
			copy = (Unit) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return copy;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
