package com.dornemex.zhihuiji.model.assist;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 辅助资料(商品分类)
 */
public class Assist implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * The screens set the id themselves; the seed row leaves it null and gets a generated one.
	 */
	@DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
	private Long assistId;

	@DatabaseField
	private String name;

	@DatabaseField
	private int status;

	/** -1 marks a top-level category. */
	@DatabaseField
	private Long parentId;

	@DatabaseField
	private int level;

	@DatabaseField
	private int sortIndex;

	@Override
	public Object clone() {
		Assist copy = null;
		try {
			copy = (Assist) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return copy;
	}

	public Long getAssistId() {
		return assistId;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setAssistId(Long assistId) {
		this.assistId = assistId;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
