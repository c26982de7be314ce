/*
 * Resolves the app's zhihuiji.db path once from the context and exposes it.
 */
package com.dornemex.zhihuiji.business.backup;

import android.content.Context;

import java.io.File;

public final class DatabaseFileHolder {
	public File databaseFile;

	public DatabaseFileHolder(Context ctx) {
		databaseFile = ctx.getDatabasePath("zhihuiji.db");
	}
}
