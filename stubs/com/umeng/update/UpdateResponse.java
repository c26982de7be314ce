// Stand-in for Umeng's update answer (com.umeng.update.UpdateResponse); callers read no member.
package com.umeng.update;

public final class UpdateResponse {
}
