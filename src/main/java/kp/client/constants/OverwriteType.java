/*
 * Overwrite choice; UploadRequest sends name(), so the spelling matters.
 */
package kp.client.constants;

public enum OverwriteType {

	True, False
}
