package com.dornemex.zhihuiji.model.backup;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

/**
 * 备份记录(system.db)
 */
public class BackupInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	private Long id;

	/** BackupMode name: ZD, SD or SJ. */
	@DatabaseField
	private String backupMode;

	/** File name without ".db". */
	@DatabaseField
	private String filename;

	@DatabaseField
	private String path;

	@DatabaseField
	private long size;

	@DatabaseField
	private String description;

	@DatabaseField
	private String createBy;

	@DatabaseField
	private Date createDate;

	@DatabaseField
	private Date modifyTime;

	/** Database version of the copy: 6 when written, -1 when read from a file. */
	@DatabaseField
	private int version;

	/** 0 for a local backup; the lists filter on it. */
	@DatabaseField
	private int type;

	public String getBackupMode() {
		return backupMode;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public String getDescription() {
		return description;
	}

	public String getFilename() {
		return filename;
	}

	public Long getId() {
		return id;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	public int getType() {
		return type;
	}

	public int getVersion() {
		return version;
	}

	public void setBackupMode(String backupMode) {
		this.backupMode = backupMode;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
