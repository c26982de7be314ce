package kp.client.request;

import java.util.HashMap;

import kp.client.constants.OverwriteType;

public final class UploadRequest extends KuaipanRequest {

	public UploadRequest(OverwriteType overwrite, String root, String path,
			String localFile, String rev) {
		
		apiName = "upload_file";
		// target holds the upload host (the URL argument); rev holds the local file to send.
		this.target = localFile;
		this.rev = rev;
		
		bodyParams = new HashMap<String, String>();
		queryParams = new HashMap<String, String>();
		
		bodyParams.put("root", root);
		bodyParams.put("path", path);
		// The constant name is sent, so the value is exactly "True" or "False".
		bodyParams.put("overwrite", overwrite.name());
	}
}
