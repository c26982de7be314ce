/*
 * A file download request; sendRequest routes download_file to FileTransfer.download with root and
 * path as parameters and rev kept.
 */
package kp.client.request;

import java.util.HashMap;

public final class DownloadRequest extends KuaipanRequest {

	public DownloadRequest(String root, String path, String rev) {
		
		apiName = "download_file";
		this.rev = rev;
		
		bodyParams = new HashMap<String, String>();
		queryParams = new HashMap<String, String>();
		bodyParams.put("root", root);
		bodyParams.put("path", path);
	}
}
