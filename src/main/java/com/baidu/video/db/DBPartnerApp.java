package com.baidu.video.db;

/**
 * The partner_app table. DbOpenHelper only creates and drops it.
 */
public class DBPartnerApp {
	public static final String CREATE_SQL = String.format(
			"CREATE TABLE IF NOT EXISTS %s(%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT, %s TEXT)",
			new Object[] { "partner_app", "_ID", "package", "name" });
}
