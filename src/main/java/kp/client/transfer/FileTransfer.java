/*
 * Both operations send the signed request with scribe and turn a failed reply into a
 * KuaipanApiException built from the reply's JSON msg and its HTTP code. download streams the body
 * into the file named by getRev and reports its path and size; upload reads that whole file into
 * memory and sends it as an octet-stream body, returning the reply text.
 */
package kp.client.transfer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kp.client.exception.KuaipanApiException;
import kp.client.request.KuaipanRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;

/**
 * Moves file contents: a download writes the reply into the request's local file, an upload sends
 * that file as the request body.
 */
public final class FileTransfer {

	private FileTransfer() {
	}

	public static JSONObject download(OAuthRequest request, KuaipanRequest kuaiRequest)
			throws KuaipanApiException, IOException, JSONException {
		Response response = request.send();
		if (!response.isSuccessful()) {
			throw error(response);
		}
		// The file is opened only after a successful reply, so a failed download leaves any
		// existing file untouched.
		File file = new File(kuaiRequest.getRev());
		copy(response.getStream(), new FileOutputStream(file));
		return new JSONObject().put("path", file.getPath()).put("size", file.length());
	}

	public static String upload(OAuthRequest request, KuaipanRequest kuaiRequest)
			throws KuaipanApiException, IOException, JSONException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The whole file is held in memory before sending, so its size is bounded by the heap.
		copy(new FileInputStream(kuaiRequest.getRev()), bytes);
		request.addPayload(bytes.toByteArray());
		request.addHeader("Content-Type", "application/octet-stream");
		Response response = request.send();
		if (!response.isSuccessful()) {
			throw error(response);
		}
		return response.getBody();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			// read blocks until it has at least one byte or returns -1 at the end, so the loop
			// stops only at the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			// Both streams are closed even when a read or write fails, the output first.
			out.close();
			in.close();
		}
	}

	private static KuaipanApiException error(Response response) throws JSONException {
		// A reply body that is not JSON makes this throw JSONException instead; a JSON body
		// without msg gives an empty message.
		return new KuaipanApiException(new JSONObject(response.getBody()).optString("msg"),
				response.getCode());
	}
}
