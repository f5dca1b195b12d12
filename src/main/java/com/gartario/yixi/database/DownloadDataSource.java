/*
 * Keeps a local record of downloaded lectures in one SQLite table and turns each row into a
 * Download object whose progress comes from the size of its file in the app cache directory.
 * open() must run before any other call, since every query uses the database handle it stores, and
 * close() releases it through the helper. createDownload inserts a row and reads it back;
 * getDownload, getAllDownloads and hasDownload query it, and deleteDownload removes rows by id.
 * Every read goes through cursorToDownload, which depends on the fixed column order in mAllColums.
 */
package com.gartario.yixi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadDataSource {
	private SQLiteDatabase mDatabase;
	private MySQLiteHelper mDbHelper;
	private Context mContext;
	/**
	 * The order here is the contract for cursorToDownload, which reads by position (0 is _id, 9 is
	 * the total size), so adding or moving a column means changing both.
	 */
	private String[] mAllColums = {MySQLiteHelper.COLUMN_ID,
			MySQLiteHelper.COLUMN_LECTURE_ID,
			MySQLiteHelper.COLUMN_LECTURE_TITLE,
			MySQLiteHelper.COLUMN_LECTURE_COVER,
			MySQLiteHelper.COLUMN_LECTURE_YOUKUID,
			MySQLiteHelper.COLUMN_LECTURE_PATH,
			MySQLiteHelper.COLUMN_LECTURE_TYPE,
			MySQLiteHelper.COLUMN_LECTURE_NICINAME,
			MySQLiteHelper.COLUMN_DOWNLOAD_TIME,
			MySQLiteHelper.COLUMN_DOWNLOAD_SIZE};
	
	//constructor
	public DownloadDataSource(Context context){
		mDbHelper = new MySQLiteHelper(context);
		mContext = context;
	}
	
	public void open(){
		// Stays null until this runs, so any query or insert before open() fails.
		mDatabase = mDbHelper.getWritableDatabase();
	}
	
	public void close(){
		mDbHelper.close();
	}
	
	public Download createDownload(int lecID,String title,String cover,String youkuid,
			String path,String type,String nickname, int time, long size){
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_LECTURE_ID, lecID);
		values.put(MySQLiteHelper.COLUMN_LECTURE_TITLE, title);
		values.put(MySQLiteHelper.COLUMN_LECTURE_COVER, cover);
		values.put(MySQLiteHelper.COLUMN_LECTURE_YOUKUID, youkuid);
		values.put(MySQLiteHelper.COLUMN_LECTURE_PATH, path);
		values.put(MySQLiteHelper.COLUMN_LECTURE_TYPE, type);
		values.put(MySQLiteHelper.COLUMN_LECTURE_NICINAME, nickname);
		values.put(MySQLiteHelper.COLUMN_DOWNLOAD_TIME, time);
		values.put(MySQLiteHelper.COLUMN_DOWNLOAD_SIZE, size);
		long insertID = mDatabase.insert(MySQLiteHelper.TABLE_NAME, null, values);
		
		// Reads the new row back by the _id that insert returned, so the caller gets the generated
		// id and a computed progress instead of just the input values.
		Cursor cursor = mDatabase.query(MySQLiteHelper.TABLE_NAME, mAllColums, MySQLiteHelper.COLUMN_ID+" = "+insertID,
				null, null, null, null);
		cursor.moveToFirst();
		Download newDownload = cursorToDownload(cursor);
		//make sure to close the cursor
		cursor.close();
		return newDownload;
	}
	
	public void deleteDownload(Download download){
		long id = download.getId();
	    // Matches on the primary key only, so other rows for the same lecture are left in place.
	    mDatabase.delete(MySQLiteHelper.TABLE_NAME, MySQLiteHelper.COLUMN_ID
	        + " = " + id, null);
	}
	
	public Download getDownload(int lecid){
		Download download = null;
		// Sorting newest first means that when one lecture has several rows, the most recent is
		// returned; with no match the cursor is already past the end and the result stays null.
		Cursor cursor = mDatabase.query(MySQLiteHelper.TABLE_NAME, mAllColums,
				MySQLiteHelper.COLUMN_LECTURE_ID+" = "+lecid,
				null, null, null, MySQLiteHelper.COLUMN_DOWNLOAD_TIME+ " desc");
		cursor.moveToFirst();
		if(!cursor.isAfterLast()){
			download =  cursorToDownload(cursor);
		}
		cursor.close();
		return download;
	}

	public List<Download> getAllDownloads(){
		List<Download> downloads = new ArrayList<Download>();
		
		// Returns an empty list, not null, when the table has no rows.
		Cursor cursor = mDatabase.query(MySQLiteHelper.TABLE_NAME, mAllColums,
				null, null, null, null, MySQLiteHelper.COLUMN_DOWNLOAD_TIME+" desc");
		
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			Download download = cursorToDownload(cursor);
			downloads.add(download);
			cursor.moveToNext();
		}
		//make sure to close the cursor
		cursor.close();
		return downloads;
	}
	
	private Download cursorToDownload(Cursor cursor){
		Download download = new Download();
		download.setId(cursor.getLong(0));
		download.setLecid(cursor.getInt(1));
		download.setTitle(cursor.getString(2));
		download.setCover(cursor.getString(3));
		download.setYoukuid(cursor.getString(4));
		download.setPath(cursor.getString(5));
		download.setType(cursor.getString(6));
		download.setNickname(cursor.getString(7));
		download.setTimestamp(cursor.getInt(8));
		download.setSize(cursor.getInt(9));
		
		// File.length() gives 0 for a missing file, so a download that never started shows 0
		// percent.
		File file = new File(mContext.getCacheDir(), download.getPath());
		//获取文本目前大小
		long current = file.length();
		//获取已下载进度(百分比)
		int progress = (int) (current*100.0/download.getSize());
		download.setProgress(progress);
		
		return download;
	}
	
	public boolean hasDownload(int ledID){
		boolean hasLecture = false;
		Cursor cursor = mDatabase.query(MySQLiteHelper.TABLE_NAME, mAllColums,
				MySQLiteHelper.COLUMN_LECTURE_ID+"="+ledID, null, null, null, null);
		// Only the row count is used, so the columns fetched here have no effect on the answer.
		if(cursor.getCount()>0){
			hasLecture = true;
		}
		cursor.close();
		return hasLecture;
	}
}
