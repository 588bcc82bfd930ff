/*
 * Keeps the app's local SQLite store: it builds its tables on first open, migrates older schema
 * versions, and offers insert, query, update and delete helpers for login records, the current and
 * all known systems, home-page chart data, per-user line lists, the last device ID and a festival
 * URL. Rows for one user and project are tied across tables by the PhoneAndProject value. Most
 * helpers open a handle through the helper, run one statement or query, then close the cursor and
 * the handle, so no connection is kept between calls.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.example.model.Line;
import com.example.util.LogUtils;
import com.example.xhdlsm.model.SystemInfo;
import com.example.xhdlsm.model.UserLoginMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库
 */
public class DBxhdlHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes the platform call onUpgrade with the stored version as oldVersion;
	 * the switch there decides what runs for each older version.
	 */
	private static final int DATABASE_VERSION = 14;   /// 版本升级
	private static final String DATABASE_NAME = "XHDLDATA.db"; // 数据库名称
	/**
	 * Keyed by PhoneAndProject; the same value links rows in the home-page, line and all-systems
	 * tables.
	 */
	private static final String TABLE_USER_NAME = "UserLoginMessage"; // 用户登录描述信息表名
	/**
	 * Holds the currently selected system; it has no user key, so queryUserSystem without a name
	 * reads whichever row comes first.
	 */
	private static final String TABLE_USER_SYSTEM = "UserSystemData"; // 用户当前系统
	/**
	 * At most one chart row per PhoneAndProject, since that column is its primary key.
	 */
	private static final String TABLE_HOMEPAGE_NAME = "UserHomepageMessage"; // 用户登录后显示主页面段时间信息表名
	/**
	 * Not created by onCreate; judgeXHDLUserMessage checks through sqlite_master that it exists
	 * before reading it.
	 */
	private static final String TABLE_XHUSER_NAME = "XinghuiUserMessage"; // 首次登录显示简介表名
	private static final String TABLE_SERVER_NAME = "AppServMessage"; // 用户登录的项目服务器至表名
	private static final String SYSTEM_USER_TABLE_NAME = "DNH_SYSTEM_USER_MSG"; // 用户手机号与系统名表
	/**
	 * Several rows per PhoneAndProject, one per line, added in bulk by insertUserDevice and
	 * removed together by deleteLineMessage.
	 */
	private static final String TABLE_USER_LINE = "UserLine"; // 设备线路表
	private static final String TABLE_APP_NAME = "appMessage"; // 最后一次登录App的手机设备信息
	private static final String TABLE_USER_SIGN = "userSign"; // 用户签到时间表
	private static final String TABLE_FESTIVAL_URL = "festival"; // 节日地址
	/**
	 * Unlike UserSystemData, this keeps one row per PhoneAndProject, so several systems can be
	 * stored for one phone.
	 */
	private static final String TABLE_USER_ALL_SYSTEM = "UserAllSystem"; // 用户所有的系统
	
	// 创建用户手机号与系统名数据表
	String appsystemTabsql = "CREATE TABLE  " + SYSTEM_USER_TABLE_NAME
		+ "(id INTEGER PRIMARY KEY, userPhone VARCHAR(11) NOT NULL, " +
          		"systemName VARCHAR(100) NOT NULL)";
	
	// 创建用户登录信息表的语句
	String userTabsql = "CREATE TABLE  " + TABLE_USER_NAME
			+ "(PhoneAndProject VARCHAR(50)  PRIMARY KEY, PhoneNumber VARCHAR(11)\tNOT NULL, "
			+ "ProjectName VARCHAR(40) NOT NULL, UserPW VARCHAR(20) NOT NULL, UserName VARCHAR(50) NOT NULL, "
			+ "AORIDArray VARCHAR(500), KVLine int, DGStation int, highFaultLine int, LoginTime VARCHAR(30), "
			+ "UserLoginState int, IsTas5 INTEGER, account varchar(50), tas5db varchar(50), rt varchar(30))";

	/// 版本升级后数据库更新脚本
	String updateTabsql_istas5 = "alter TABLE UserLoginMessage add IsTas5 INTEGER";
	/**
	 * These login-table column additions run together with the IsTas5 one in upgrade case 13, so a
	 * database upgraded from version 11, 12 or 13 gains all four.
	 */
	String updateTabsql_accout = "alter TABLE UserLoginMessage add account varchar(50)";
	String updateTabsql_tas5db = "alter TABLE UserLoginMessage add tas5db varchar(50)";
	String updateTabsql_rt = "alter TABLE UserLoginMessage add rt varchar(30)";

	// 创建用户当前系统数据表
	String userSyssql = "CREATE TABLE  " + TABLE_USER_SYSTEM
			+ "(id INTEGER AUTO_INCREMENT PRIMARY KEY, IsTas5 INTEGER, account varchar(50), tas5db varchar(50), "
			+ "rt varchar(30))";

	// 用户表添加账号字段
	String userSysAddAccountsql = "alter TABLE  " + TABLE_USER_SYSTEM +
			" add account varchar(50)";
	// 用户表添加数据表与源相关联字段
	String userSysAddDBsql = "alter TABLE  " + TABLE_USER_SYSTEM +
			" add tas5db varchar(50)";
	/**
	 * Added to the system table together with tas5db when upgrading from version 11 or 12.
	 */
	String userSysAddRtsql = "alter TABLE  " + TABLE_USER_SYSTEM +
			" add rt varchar(30)";

	// 创建用户登录后主页面柱状图信息表的语句
	String homepageTabsql = "CREATE TABLE  " + TABLE_HOMEPAGE_NAME
			+ "(PhoneAndProject VARCHAR(50)  PRIMARY KEY, Months TEXT\tNOT NULL, "
			+ "LineCount VARCHAR(20) NOT NULL, DevCount VARCHAR(20) NOT NULL)";
	
	// 创建用户登录的项目的服务器信息表
	String serverTabsql = "CREATE TABLE  " + TABLE_SERVER_NAME
			+ "(id INTEGER PRIMARY KEY, ProjectName VARCHAR(20)\tNOT NULL, "
			+ "ProjectIP VARCHAR(20), ProjectProt INTEGER, ProjectPartition VARCHAR(20), "
			+ "ProjectDescribe VARCHAR(30))";
	
	// 创建设备线路表
	String userDeviceTabSql = "CREATE TABLE  " + TABLE_USER_LINE
		+ "(id INTEGER PRIMARY KEY,PhoneAndProject VARCHAR(50) , " +
          		"UserLineID VARCHAR(40),UserLineName VARCHAR(50))";

	// 用户信息表删除语句
	String userDropsql = "DROP TABLE IF EXISTS " + TABLE_USER_NAME;
	// App服务端信表息删除语句
	String serverDropsql = "DROP TABLE IF EXISTS " + TABLE_SERVER_NAME;
	// 首次登录信息表删除语句
	String xhdluserDropsql = "DROP TABLE IF EXISTS " + TABLE_XHUSER_NAME;

	// 向用户登录信息表添加PromptState VARCHAR字段
	String updateUserTabsql = "ALTER TABLE " + TABLE_USER_NAME + " "
			+ " ADD   PromptState VARCHAR(30) default 'FALSE'";

	/**
	 * Created on first install and again by the upgrade paths from versions 6 and 7.
	 */
	String appDeviceTabsql = "CREATE TABLE  " + TABLE_APP_NAME
			+ "(id INTEGER PRIMARY KEY, appDeviceID VARCHAR(100) NOT NULL )";

	/**
	 * Created on first install and by the upgrade paths from versions 7 and 8.
	 */
	String userSignTabsql = "CREATE TABLE  " + TABLE_USER_SIGN
			+ "(id INTEGER PRIMARY KEY, userPhone  VARCHAR(20) NOT NULL, userName VARCHAR(50) NOT NULL, signTime VARCHAR(50) NOT NULL)";

	/**
	 * Created on first install and when upgrading from version 9; getFestivalMessage reads it and
	 * updataFestivalMessage writes it.
	 */
	String festivalTabsql = "CREATE TABLE  " + TABLE_FESTIVAL_URL
			+ "(id INTEGER PRIMARY KEY, url VARCHAR(200) NOT NULL )";

	// 存储用户所有系统的表
	String userAllSystemSql = "CREATE TABLE " + TABLE_USER_ALL_SYSTEM
			+ "(PhoneAndProject VARCHAR(50)  PRIMARY KEY, PhoneNumber VARCHAR(11)\tNOT NULL, "
			+ "ProjectName VARCHAR(40) NOT NULL, IsTas5 INTEGER, UserName VARCHAR(50) NOT NULL,  tas5db varchar(50) NOT NULL, "
			+ "rt varchar(30))";


	/**
	 * Every instance opens the same named file at the current version, so all callers share one
	 * schema.
	 */
	public DBxhdlHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Opens the same database as the one-argument constructor; the given name, factory and version
	 * are not passed on, the class constants are.
	 */
	public DBxhdlHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	
	/**
	 * Runs only when the database file has no schema yet and builds the nine current tables, with
	 * the column lists that the helpers below read by name, such as IsTas5 and tas5db in the login
	 * table.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db,userTabsql);
		createTable(db,homepageTabsql);
		createTable(db,userSignTabsql);
		createTable(db,serverTabsql);
		createTable(db,userDeviceTabSql);
		createTable(db,appDeviceTabsql);
		createTable(db,festivalTabsql);
		createTable(db,userSyssql);
		createTable(db,userAllSystemSql);
	}

	/**
	 * Cases 11 and 12 have no break and fall through: from 11 the system table gains account, then
	 * tas5db and rt, then the login table gains four columns and UserAllSystem is created; from 12
	 * the account step is skipped; from 13 only the last block runs. Cases 10 down to 4 each run
	 * their own statements and stop at break. newVersion is not read.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		switch (oldVersion){
			case 11:
				createTable(db,userSysAddAccountsql);

			case 12:
				createTable(db,userSysAddDBsql);
				createTable(db,userSysAddRtsql);

			case 13:
				// ALTER TABLE ADD fails in SQLite when the column already exists, so each upgrade
				// path adds a given column only once.
				upgradeTable(db,updateTabsql_istas5);
				upgradeTable(db,updateTabsql_accout);
				upgradeTable(db,updateTabsql_tas5db);
				upgradeTable(db,updateTabsql_rt);
				createTable(db,userAllSystemSql);
				break;

			// Listed after 13 but matched by value; the break keeps this case from running any
			// other case's statements.
			case 10:
				createTable(db,userSyssql);
				break;

			case 9:
				createTable(db, festivalTabsql);
				createTable(db,userSyssql);
				break;

			case 8:
				createTable(db,userTabsql);
				createTable(db,homepageTabsql);
				createTable(db,userSignTabsql);
				createTable(db,userDeviceTabSql);
				createTable(db,userSyssql);
				break;

			case 7:
				upgradeTable(db,userSignTabsql);
				upgradeTable(db,appDeviceTabsql);
				createTable(db,userSyssql);
				break;
				
			case 6:
				upgradeTable(db,appDeviceTabsql);
				break;
				
			case 5:
				upgradeTable(db,updateUserTabsql);
				break;
				
			case 4:
				upgradeTable(db,updateUserTabsql);
				createTable(db,userDeviceTabSql);
				break;
				
			// Only versions below 4 do anything here: they gain the line table.
			default:
				if (oldVersion < 4){
					createTable(db,userDeviceTabSql);
				}
				break;
		}
	}
	
	/**
	 * 创建表
	 * @param db
	 * @param s
	 */
	private void createTable(SQLiteDatabase db,String s){
		// Runs the statement as is; execSQL throws SQLException on failure, such as creating a
		// table that already exists, which stops onCreate or onUpgrade.
		db.execSQL(s);
	}
	
	/**
	 * 更新表
	 * @param db
	 * @param s
	 */
	private void upgradeTable(SQLiteDatabase db,String s){
		// Same body as createTable, and case 7 passes CREATE TABLE statements to it, so the name
		// does not limit what runs.
		db.execSQL(s);
	}
	
	/**
	 * 获取节日地址
	 */
	public String getFestivalMessage(){
		// Returns the url of the last row in cursor order, or an empty string when the table has
		// no rows.
		String festivalURL = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from " + TABLE_FESTIVAL_URL, null);
		if (cursor.moveToLast()) {
			festivalURL = cursor.getString(cursor.getColumnIndex("url"));
		}
		cursor.close();
		db.close();
		return festivalURL;
	}
	/**
	 * 修改节日地址
	 */
	public long updataFestivalMessage(String url){
		// Keeps the festival table to a single entry: if a row exists, the first one's url is
		// overwritten by its id, otherwise a new row is inserted. Returns the update's changed-row
		// count, or the insert's new row ID, which is -1 if the insert fails.
		long rr = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		SQLiteDatabase updb = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("select *  from  " + TABLE_FESTIVAL_URL,
				null);
		// moveToNext from the starting position lands on the first row when there is one.
		if (cursor.moveToNext()) {
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			cursor.getString(cursor.getColumnIndex("url"));
			ContentValues values =new ContentValues();
			values.put("url", url);
			// The id is quoted as text; the INTEGER column's affinity turns '5' back into 5 for
			// the comparison, so the row still matches.
			rr = updb.update(TABLE_FESTIVAL_URL, values, "id="+"'"+id+"'", null);
		} else {
			ContentValues values =new ContentValues();
			values.put("url", url);
			rr = updb.insert(TABLE_FESTIVAL_URL, null, values);
		}
		cursor.close();
		updb.close();
		db.close();
		return rr;
	}
	
	/**
	 * 插入用户登录信息
	 * @param descMessage 描述信息
	 * String PhoneAndProject, String PhoneNumber, String ProjectName, String UserPW, String UserName,
			String AORIDArray, int KVLine, int DGStation, int highFaultLine,String LoginTime,int UserLoginState
	 */
	public void insertUserMessage(UserLoginMessage descMessage) {
		// Writes one full login row. PhoneAndProject is the primary key and four columns are NOT
		// NULL, so a repeated key or a null there makes insert return -1, which is discarded here
		// and leaves any old row in place; judgeUserMessage and deleteUserMessage check or clear
		// the key.
		SQLiteDatabase db = this.getWritableDatabase();
		String table = TABLE_USER_NAME;
		ContentValues cv = new ContentValues();
		cv.put("PhoneAndProject", descMessage.getPhoneAndProject());
		cv.put("PhoneNumber", descMessage.getPhoneNumber());
		cv.put("ProjectName", descMessage.getProjectName());
		cv.put("UserPW", descMessage.getUserPW());
		cv.put("UserName", descMessage.getUserName());
		cv.put("AORIDArray", descMessage.getaORIDArray());
		cv.put("KVLine", descMessage.getKvLine());
		cv.put("DGStation", descMessage.getdGStation());
		cv.put("highFaultLine", descMessage.getHighFaultLine());
		cv.put("LoginTime", descMessage.getLoginTime());
		cv.put("UserLoginState", descMessage.getUserLoginState());

		// IsTas5 INTEGER, account varchar(50), tas5db varchar(50), rt varchar(30)
		cv.put("IsTas5", descMessage.getIsTas5());
		cv.put("account", descMessage.getAccount());
		cv.put("tas5db", descMessage.getTas5db());
		cv.put("rt", descMessage.getRt());
		db.insert(table, null, cv);
		db.close();
	}

	/**
	 * 插入用户主页显示信息
	 * @param descHomePageMessage 描述信息
	 * [0] PhoneAndProject, [1] Months, [2] LineCount, [3] DevCount
	 */
	public void insertUserPageHomeMessage(String[] descHomePageMessage) {
		// Expects at least four elements in the order PhoneAndProject, Months, LineCount,
		// DevCount. A repeated key makes the insert fail with -1, which is discarded.
		SQLiteDatabase db = this.getWritableDatabase();
		String table = TABLE_HOMEPAGE_NAME;
		ContentValues cv = new ContentValues();
		cv.put("PhoneAndProject", descHomePageMessage[0]);
		cv.put("Months", descHomePageMessage[1]);
		cv.put("LineCount", descHomePageMessage[2]);
		cv.put("DevCount", descHomePageMessage[3]);
		db.insert(table, null, cv);
		db.close();
	}
	
	/* 用户的 线路id */
	public void insertUserDevice(String p,List<Line> descLineMessages) {
		// One ContentValues is reused; each pass overwrites the same three keys, so every insert
		// gets the current line. Lines L1 and L2 for key p give rows (p, L1) and (p, L2). Rows are
		// not merged, so repeating the call adds the lines again. An empty list inserts nothing.
		SQLiteDatabase db = this.getWritableDatabase();
		String table = TABLE_USER_LINE;
		ContentValues cv = new ContentValues();
		for (int i = 0; i < descLineMessages.size(); i++) {
			Line line = descLineMessages.get(i);
			cv.put("PhoneAndProject", p);
			cv.put("UserLineID", line.getLineID());
			cv.put("UserLineName", line.getLineName());
			db.insert(table, null, cv);
		}
		db.close();
	}
		
	/**
	 * 判断表是否存在
	 */
	public boolean tabIsExist(String tabName){
        // Counts sqlite_master entries of type table with the trimmed name, so " UserLine "
        // matches UserLine. A null name returns false without opening the database, and any
        // exception is logged and reported as false.
        boolean result = false;  
        if(tabName == null){  
            return false;  
        }  
        Cursor cursor = null;  
         try {  
                SQLiteDatabase db = this.getReadableDatabase();  
                String sql = " select count(*) as c from sqlite_master where type ='table' and name =? ";  
                cursor = db.rawQuery(sql, new String[]{tabName.trim()});  
                if(cursor.moveToNext()){  
                    int count = cursor.getInt(0);  
                    if(count>0){  
                        result = true;  
                    }  
                }  
                cursor.close();  
                db.close();             
        } catch (Exception e) {  
        	LogUtils.e("DBxhdlHelper", "tabIsExist()  Exception : " + e.toString());
        }  
        return result;  
	}
	
	/**
	 * 查询用户登录信息描述
	 * @return 查到的用户登录信息，无记录时为 null
	 */
	public UserLoginMessage queryUserLoginMessage(String proName, String userName) {
		// Looks up the login row by tas5db and user name and fills a UserLoginMessage from the
		// first match, or returns null when none matches. proName is trimmed and so must not be
		// null; userName goes through String.valueOf, so null is searched as the text null.
		UserLoginMessage userLoginMessage = null;
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select *  from  "+TABLE_USER_NAME+" where tas5db=? and UserName=? ";
		Cursor cursor = db.rawQuery(sql ,
				new String[]{proName.trim(), String.valueOf(userName)});
		if(cursor != null){
			if(cursor.moveToFirst()){
				userLoginMessage = new UserLoginMessage();
				String PhoneAndProject = cursor.getString(cursor.getColumnIndex("PhoneAndProject"));
				userLoginMessage.setPhoneAndProject(PhoneAndProject);

				String PhoneNumber = cursor.getString(cursor.getColumnIndex("PhoneNumber"));
				userLoginMessage.setPhoneNumber(PhoneNumber);

				String ProjectName = cursor.getString(cursor.getColumnIndex("ProjectName"));
				userLoginMessage.setProjectName(ProjectName);

				String UserPW = cursor.getString(cursor.getColumnIndex("UserPW"));
				userLoginMessage.setUserPW(UserPW);

				String UserName = cursor.getString(cursor.getColumnIndex("UserName"));
				userLoginMessage.setUserName(UserName);

				String AORIDArray = cursor.getString(cursor.getColumnIndex("AORIDArray"));
				userLoginMessage.setaORIDArray(AORIDArray);

				// Integer columns are read as strings and parsed, so a stored 3 is read as "3" and
				// set as 3.
				String KVLine = cursor.getString(cursor.getColumnIndex("KVLine"));
				userLoginMessage.setKvLine(Integer.valueOf(KVLine));

				String DGStation = cursor.getString(cursor.getColumnIndex("DGStation"));
				userLoginMessage.setdGStation(Integer.valueOf(DGStation));

				String highFaultLine = cursor.getString(cursor.getColumnIndex("highFaultLine"));
				userLoginMessage.setHighFaultLine(Integer.valueOf(highFaultLine));

				String LoginTime = cursor.getString(cursor.getColumnIndex("LoginTime"));
				userLoginMessage.setLoginTime(LoginTime);

				String UserLoginState = cursor.getString(cursor.getColumnIndex("UserLoginState"));
				userLoginMessage.setUserLoginState(Integer.valueOf(UserLoginState));

				String IsTas5 = cursor.getString(cursor.getColumnIndex("IsTas5"));
				userLoginMessage.setIsTas5(Integer.valueOf(IsTas5));

				String account = cursor.getString(cursor.getColumnIndex("account"));
				userLoginMessage.setAccount(account);

				String tas5db = cursor.getString(cursor.getColumnIndex("tas5db"));
				userLoginMessage.setTas5db(tas5db);

				String rt = cursor.getString(cursor.getColumnIndex("rt"));
				userLoginMessage.setRt(rt);
			}
			cursor.close();
		}
		db.close();
		return userLoginMessage;
	}

	/**
	 * 查询用户登录信息描述
	 * @return List<String> 查询的结果信息列表
	 */
	public List<String> queryUserDescMessage() {
		// The first moveToNext enters the loop, moveToLast jumps to the final row, and the next
		// moveToNext returns false, so the body runs at most once. The result is empty or the 15
		// values of the last row in the order added below: 0 is PhoneAndProject, 3 is UserPW, 14
		// is rt.
		List<String> userLoginMessages = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select *  from  "+TABLE_USER_NAME,
				null);
		while (cursor.moveToNext()) {
			if (cursor.moveToLast()) {
				String PhoneAndProject = cursor.getString(cursor.getColumnIndex("PhoneAndProject"));
				String PhoneNumber = cursor.getString(cursor.getColumnIndex("PhoneNumber"));
				String ProjectName = cursor.getString(cursor.getColumnIndex("ProjectName"));
				String UserPW = cursor.getString(cursor.getColumnIndex("UserPW"));
				String UserName = cursor.getString(cursor.getColumnIndex("UserName"));
				String AORIDArray = cursor.getString(cursor.getColumnIndex("AORIDArray"));
				String KVLine = cursor.getString(cursor.getColumnIndex("KVLine"));
				String DGStation = cursor.getString(cursor.getColumnIndex("DGStation"));
				String highFaultLine = cursor.getString(cursor.getColumnIndex("highFaultLine"));
				String LoginTime = cursor.getString(cursor.getColumnIndex("LoginTime"));
				String UserLoginState = cursor.getString(cursor.getColumnIndex("UserLoginState"));

				String IsTas5 = cursor.getString(cursor.getColumnIndex("IsTas5"));
				String account = cursor.getString(cursor.getColumnIndex("account"));
				String tas5db = cursor.getString(cursor.getColumnIndex("tas5db"));
				String rt = cursor.getString(cursor.getColumnIndex("rt"));
				userLoginMessages.add(PhoneAndProject);
				userLoginMessages.add(PhoneNumber);
				userLoginMessages.add(ProjectName);
				userLoginMessages.add(UserPW);
				userLoginMessages.add(UserName);
				userLoginMessages.add(AORIDArray);
				userLoginMessages.add(KVLine);
				userLoginMessages.add(DGStation);
				userLoginMessages.add(highFaultLine);
				userLoginMessages.add(LoginTime);
				userLoginMessages.add(UserLoginState);
				userLoginMessages.add(IsTas5);
				userLoginMessages.add(account);
				userLoginMessages.add(tas5db);
				userLoginMessages.add(rt);
			}
		}
		cursor.close();
		db.close();
		return userLoginMessages;
	}

	/**
	 * 查询用户系统
	 */
	public SystemInfo queryUserSystem(String proName) {
		// A null or empty proName reads the whole system table; otherwise only rows whose tas5db
		// equals the trimmed name. Only the first row is used, and a SystemInfo is returned even
		// when nothing matches, left unfilled.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor;
		if (TextUtils.isEmpty(proName)) {
			cursor = db.rawQuery("select *  from  " + TABLE_USER_SYSTEM, null);
		} else {
			String sql = "select *  from  " + TABLE_USER_SYSTEM
					+ " where  tas5db=?";
			cursor = db.rawQuery(sql, new String[]{proName.trim()});
		}
		SystemInfo systemInfo = new SystemInfo();
		if (cursor.moveToNext()) {
			int isTas = cursor.getInt(cursor.getColumnIndex("IsTas5"));
			String acount = cursor.getString(cursor.getColumnIndex("account"));
			String tasdb = cursor.getString(cursor.getColumnIndex("tas5db"));
			String rt = cursor.getString(cursor.getColumnIndex("rt"));

			systemInfo.setIsTas(isTas);
			systemInfo.setAcount(acount);
			systemInfo.setTasdb(tasdb);
			systemInfo.setRt(rt);
		}
		cursor.close();
		db.close();
		return systemInfo;
	}

	/**
	 * 更新用户登录状态
	 * @param PhoneAndProject 用户与项目标识
	 * @param UserLoginState 登录状态
	 */
	public void updateUserMessage(String PhoneAndProject,String UserLoginState) {
		// Binds both values as text; UserLoginState lands in an int column, and SQLite's affinity
		// stores numeric text like "1" as the integer 1. No row changes when no key matches.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("update " + TABLE_USER_NAME + " set UserLoginState=?"
	            + " where PhoneAndProject=?",
				new Object[]{String.valueOf(UserLoginState), String.valueOf(PhoneAndProject)});
	}

	/**
	 * 插入系统数据
	 * @param istas
	 * @param acount
	 * @param tas5
	 * @param rt
     */
	public void insertUserSystem(int istas, String acount, String tas5, String rt) {
		// Each call adds a row without removing earlier ones; deleteUserSystem clears the table
		// and judgeUserSystem reports whether any row exists.
		SQLiteDatabase db = this.getWritableDatabase();
		String table = TABLE_USER_SYSTEM;
		ContentValues cv = new ContentValues();
		cv.put("IsTas5", istas);
		cv.put("account", acount);
		cv.put("tas5db", tas5);
		cv.put("rt", rt);
		db.insert(table, null, cv);
		db.close();
	}

	/**
	 * 更新用户登录时间
	 * @param PhoneAndProject 用户与项目标识
	 * @param LoginTime 登录时间
	 */
	public void updateUserLoginTimeMessage(String PhoneAndProject,String LoginTime) {
		// Same pattern as updateUserMessage, changing only LoginTime for the matching key.
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("update " + TABLE_USER_NAME + " set LoginTime=?"
	            + " where PhoneAndProject=?",
				new Object[]{String.valueOf(LoginTime), String.valueOf(PhoneAndProject)});
	}

	/**
	 * 查询用户登录后主页信息
	 * @return List<String> 查询的结果信息列表
	 */
	public List<String> queryUserHomePageMessage(String PhoneAndProject) {
		// PhoneAndProject is trimmed and must not be null. Being the primary key, it matches at
		// most one row, returned as key, Months, LineCount, DevCount, or an empty list.
		List<String> userHomePagetMessages = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_HOMEPAGE_NAME 
				+" where  PhoneAndProject=?", new String[]{PhoneAndProject.trim()});
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String PhoneAndProject1 = cursor.getString(cursor.getColumnIndex("PhoneAndProject"));
				String Months = cursor.getString(cursor.getColumnIndex("Months"));
				String LineCount = cursor.getString(cursor.getColumnIndex("LineCount"));
				String DevCount = cursor.getString(cursor.getColumnIndex("DevCount"));
				userHomePagetMessages.add(PhoneAndProject1);
				userHomePagetMessages.add(Months);
				userHomePagetMessages.add(LineCount);
				userHomePagetMessages.add(DevCount);
			}
			cursor.close();
		}
		db.close();
		return userHomePagetMessages;
	}

	/**
	 * 判断用户登录信息表是否已经存放该用户信息
	 * @param PhoneAndProject
	 * @return boolean
	 */
	public boolean judgeUserMessage(String PhoneAndProject) {
		// Counts matching rows by stepping the cursor; the key is the primary key, so the count is
		// 0 or 1, and any count above zero gives true.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT PhoneAndProject FROM " + TABLE_USER_NAME
				+ " where  PhoneAndProject=?", new String[]{PhoneAndProject.trim()});
		int usersnum = 0;
		while (cursor.moveToNext()) {
			usersnum = usersnum + 1;
		}
		boolean is = false;
		if (usersnum > 0) {
			is = true;
		} else {
			is = false;
		}
		cursor.close();
		db.close();
		return is;
	}

	/**
	 * 判断用户登录信息表是否已经存放已经登录的系统
	 * @return boolean
	 */
	public boolean judgeUserSystem() {
		// True when the system table holds at least one row, whatever its contents.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT " +
				"IsTas5 " +
				"FROM " + TABLE_USER_SYSTEM, null);
		int usersnum = 0;
		while (cursor.moveToNext()) {
			usersnum = usersnum + 1;
		}
		boolean is = false;
		if (usersnum > 0) {
			is = true;
		} else {
			is = false;
		}
		cursor.close();
		db.close();
		return is;
	}
		
	/**
	 * 判断用户登录后柱状图信息表是否已经存放该用户信息
	 * @param PhoneAndProject
	 * @return boolean
	 */
	public boolean judgeUserHomePageMessage(String PhoneAndProject) {
		// Same check as judgeUserMessage, against the home-page table with the key trimmed first.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT PhoneAndProject FROM " + TABLE_HOMEPAGE_NAME
				+ " where  PhoneAndProject=?", new String[]{PhoneAndProject.trim()});
		int usersnum = 0;
		while (cursor.moveToNext()) {
			usersnum = usersnum + 1;
		}
		boolean is = false;
		if (usersnum > 0) {
			is = true;
		} else {
			is = false;
		}
		cursor.close();
		db.close();
		return is;
	}
	
	/**
	 * 查询用户登录信息中用户的设备编号
	 * @param PhoneAndProject
	 * @return List<String> 查询的结果信息列表
	 */
	public List<String> queryDeviceNumber(String PhoneAndProject) {
		// Each stored ID is trimmed, so " 12 " comes back as "12", and an unknown key gives an
		// empty list. The key itself is not trimmed here, so it must match the stored text
		// exactly.
		List<String> deviceNumbers = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT UserLineID FROM "+TABLE_USER_LINE
							+ "  where PhoneAndProject=?",
							new String[]{String.valueOf(PhoneAndProject)});
		while (cursor.moveToNext()) {
			String UserLineID = cursor.getString(cursor.getColumnIndex("UserLineID"));
			deviceNumbers.add(UserLineID.trim());
		}
		cursor.close();
		db.close();
		return deviceNumbers;
	}
	
	/**
	 * 删除线路
	 * @param PhoneAndProject 用户与项目标识
	 */
	public void deleteLineMessage(String PhoneAndProject) {
		// The handle from getReadableDatabase is the same writable one as from getWritableDatabase
		// unless the database had to open read-only, so deletes through it normally succeed.
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(TABLE_USER_LINE, "PhoneAndProject=?", new String[]{String.valueOf(PhoneAndProject)});
		db.close();
	}
	
	/**
	 * 删除用户登录信息
	 * @param PhoneAndProject 用户与项目标识
	 */
	public void deleteUserMessage(String PhoneAndProject) {
		// Only the login row goes; home-page, line and all-systems rows for the same key stay
		// until their own delete methods run.
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(TABLE_USER_NAME, "PhoneAndProject=?", new String[]{PhoneAndProject.trim()});
		db.close();
	}

	/**
	 * 删除用户登录系统
	 */
	public void deleteUserSystem() {
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(TABLE_USER_SYSTEM, "", null);
		db.close();
	}
	
	/**
	 * 删除用户登录后主页信息
	 * @param PhoneAndProject 用户与项目标识
	 */
	public void deleteUserHomepageMessage(String PhoneAndProject) {
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(TABLE_HOMEPAGE_NAME, "PhoneAndProject=?", new String[]{PhoneAndProject.trim()});
		db.close();
	}
	
	/**
	 * 查询用户登录信息中设备名称
	 * @param PhoneAndProject
	 * @return List<String> 查询的结果信息列表
	 */
	public List<String> queryDeviceName(String PhoneAndProject) {
		List<String> deviceNames = new ArrayList<String>();
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT UserLineName FROM "+TABLE_USER_LINE
							+ "  where PhoneAndProject=?",
							new String[]{String.valueOf(PhoneAndProject)});
		while (cursor.moveToNext()) {
			String UserLineName = cursor.getString(cursor.getColumnIndex("UserLineName"));
			deviceNames.add(UserLineName.trim());
		}
		cursor.close();
		db.close();
		return deviceNames;
	}
	
	/**
	 * 清空表中所有数据
	 */
	public void deleteTableData(String tbaleName) {
		// A null where clause deletes every row but keeps the table. The name goes into the SQL as
		// given, so it must name an existing table, such as one of the constants above.
		LogUtils.i("deleteTableData", tbaleName);
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(tbaleName, null, null);  
		db.close();
	}
	
	/**
	 * 首次登录判断
	 * @return true 表中有数据，不是首次登录；false 表中无数据，是首次登录
	 */
	public boolean judgeXHDLUserMessage() {
		// Returns false at once when tabIsExist reports no table, which it also does after an
		// exception; otherwise true if at least one row exists. tabIsExist closes its handle, so a
		// fresh one is opened here.
		if (!tabIsExist(TABLE_XHUSER_NAME)) {
			return false;
		}
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_XHUSER_NAME, null);
		int usersnum=0;  
	    while(cursor.moveToNext()){  
	    	usersnum=usersnum+1;    
	    }  
	    boolean is = false;
	    if (usersnum>0){
	    	is = true;
	    }else{
	    	is = false;
	    }
	    cursor.close();  
	    db.close();
	    return is;  
	}
	
	/**
	 * 插入最后一次登录App的手机设备信息
	 */
	public void insertAPPDeviceMessage(String appDeviceID) {
		// Appends rather than replaces; queryAPPDeviceDescMessage returns the last row in cursor
		// order.
		SQLiteDatabase db = this.getWritableDatabase();
		String table = TABLE_APP_NAME;
		ContentValues cv = new ContentValues();
		cv.put("appDeviceID", appDeviceID);
		db.insert(table, null, cv);
		db.close();
	}

	/**
	 * 查询最后一次登录App的手机设备信息
	 * @return 最后一条记录的设备ID，无记录时为空字符串
	 */
	public String queryAPPDeviceDescMessage() {
		// Walks every row and keeps the one where isLast is true, so rows A, B, C give C, and no
		// rows give an empty string.
		String resultstring = "";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("select *  from  "+TABLE_APP_NAME, null);
		while (cursor.moveToNext()) {
			if (cursor.isLast()) {
				String appDeviceID = cursor.getString(cursor.getColumnIndex("appDeviceID"));
				resultstring = appDeviceID;
			}
		}
		cursor.close();
		db.close();
		return resultstring;
	}

	/**
	 * 插入用户所有的系统类表
     */
	public void insertUserAllSystem(String phoneAndProject, String phone, String projectName, String istas5,
									String userName, String tas5db, String rt) {
		// istas5 arrives as a String, but IsTas5 is INTEGER, so SQLite's affinity stores text like
		// "1" as the number 1. A null in a NOT NULL column or a repeated PhoneAndProject makes
		// insert return -1, which is discarded; queryUserAllSystem checks the key first.
		SQLiteDatabase db = this.getWritableDatabase();
		String table = TABLE_USER_ALL_SYSTEM;
		ContentValues cv = new ContentValues();
		cv.put("PhoneAndProject", phoneAndProject);
		cv.put("PhoneNumber", phone);
		cv.put("ProjectName", projectName);
		cv.put("IsTas5", istas5);
		cv.put("UserName", userName);
		cv.put("tas5db", tas5db);
		cv.put("rt", rt);
		db.insert(table, null, cv);
		db.close();
	}

	/**
	 * 查询该系统是否存在
	 * @param proName
	 * @return
     */
	public boolean queryUserAllSystem(String proName) {
		// The trimmed value is compared with PhoneAndProject, not a project name; exist turns true
		// on any match, so the result is true when at least one row has that key.
		boolean exist = false;
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select *  from  " + TABLE_USER_ALL_SYSTEM
				+ " where  PhoneAndProject=?";
		Cursor cursor = db.rawQuery(sql, new String[]{proName.trim()});
		while (cursor.moveToNext()) {
			exist = true;
		}
		cursor.close();
		db.close();
		return exist;
	}

	/**
	 * 根据proID查询项目名
	 * @param proID
	 * @return
     */
	public String queryProjectName(String proID, String userName) {
		// Matches by tas5db, using the trimmed proID, and by UserName, and returns the first row's
		// ProjectName, or an empty string if none matches; a null userName is searched as the text
		// null.
		String projectName = "";

		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select *  from  " + TABLE_USER_ALL_SYSTEM
				+ " where tas5db=? and UserName=? ";
		Cursor cursor = db.rawQuery(sql, new String[]{proID.trim(), String.valueOf(userName)});
		if(cursor != null && cursor.moveToFirst()){
			int index = cursor.getColumnIndex("ProjectName");
			projectName = cursor.getString(index);
		}
		if (cursor != null) {
			cursor.close();
		}
		db.close();
		return projectName;
	}

	/**
	 * 删除用户所有系统
	 * @param PhoneAndProject
     */
	public void deleteUserAllSystem(String PhoneAndProject) {
		// Removes the all-systems row for the trimmed key; queryUserAllSystem then returns false
		// for it.
		SQLiteDatabase db = this.getReadableDatabase();
		db.delete(TABLE_USER_ALL_SYSTEM, "PhoneAndProject=?", new String[]{PhoneAndProject.trim()});
		db.close();
	}
}
