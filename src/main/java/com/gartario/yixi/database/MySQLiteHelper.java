/*
 * Defines the download table schema and the column names that the data source uses, and lets
 * SQLiteOpenHelper create the database file on first use. onCreate runs once, when the first
 * writable database is requested and no file exists yet; onUpgrade runs when DATABASE_VERSION is
 * higher than the stored version.
 */
package com.gartario.yixi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {
	public static final String TABLE_NAME = "download";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_LECTURE_ID = "lecid";
	public static final String COLUMN_LECTURE_TITLE = "title";	//title
	public static final String COLUMN_LECTURE_COVER = "cover";	//cover
	public static final String COLUMN_LECTURE_YOUKUID = "youkuid";
	public static final String COLUMN_LECTURE_PATH = "path";		//path of lecture 
	public static final String COLUMN_LECTURE_TYPE = "type";		//type of lecture
	public static final String COLUMN_LECTURE_NICINAME = "nickname";
	public static final String COLUMN_DOWNLOAD_TIME = "timestamp";	//download time as a timestamp
	public static final String COLUMN_DOWNLOAD_SIZE = "totalsize";	//total size
	
	/**
	 * The six text columns are not null, so an insert that passes null for any of them is rejected
	 * and insert returns -1. The autoincrement _id is the value that createDownload reads back.
	 */
	public static final String DATABASE_CREATE = 
			"create table "+TABLE_NAME+"("+
			COLUMN_ID+" integer primary key autoincrement,"+
			COLUMN_LECTURE_ID+" integer,"+
			COLUMN_LECTURE_TITLE+" text not null,"+
			COLUMN_LECTURE_COVER+" text not null,"+
			COLUMN_LECTURE_YOUKUID+" text not null,"+
			COLUMN_LECTURE_PATH+" text not null,"+
			COLUMN_LECTURE_TYPE+" text not null,"+
			COLUMN_LECTURE_NICINAME+" text not null,"+
			COLUMN_DOWNLOAD_TIME+" integer,"+
			COLUMN_DOWNLOAD_SIZE+" integer"+
			");";
	
	public static final String DATABASE_NAME = "download.db";
	/**
	 * Raising this number causes onUpgrade on the next open, which wipes every stored download.
	 */
	public static final int DATABASE_VERSION = 1;
	
	//constructor
	public MySQLiteHelper(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}
	
	public void onCreate(SQLiteDatabase database){
		Log.d("yixi","create database");
		database.execSQL(DATABASE_CREATE);
	}
	
	public void onUpgrade(SQLiteDatabase db,int oldVersion, int newVersion){
		Log.d("yixi","upgrading database from version "+oldVersion+"to"+newVersion+", which will destroy all old data");
		// Drops the table instead of migrating it, so all rows are lost before onCreate builds an
		// empty table again.
		db.execSQL("drop table if exists "+TABLE_NAME);
		onCreate(db);
	}
}
