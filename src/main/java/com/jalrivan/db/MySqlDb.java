/*
 * Stores app counters in one SQLite table, count, that always holds a single row with _id 0. The
 * inner helper creates the table and inserts that row the first time the database is opened.
 * openSql must run before any query or update, because it sets the database handle the other
 * methods use. Content packs several named counters into one string of name,count pairs separated
 * by '|'.
 */
package com.jalrivan.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库操作类
 */
public class MySqlDb {
	private Context context;
	//数据库名
	public static final String DATABASE_NAME = "Htrecord";
	//版本号
	public static final int DATABASE_VERSION = 1;
	//表名
	public static final String COUNT_TABLE = "count";
	public static final String ID = "_id";
	//自动创建表
	private static final String CREATE_COUNT = "CREATE TABLE IF NOT EXISTS count"
			+ " ("+ "_id INTEGER PRIMARY KEY,"
			+ "instNum INTEGER,"
			+ "isFirst TEXT,"//是否首次启动
			+ "Reserved1 TEXT," +
			"Reserved2 TEXT," +
			"Reserved3 TEXT," +
			"Reserved4 TEXT," +
			"Reserved5 TEXT," +
			"Reserved6 TEXT," +
			"UseNum INTEGER,"+
			"Content TEXT);";


	/**
	 * The starting row: _id 0, instNum 1, the text columns '0', UseNum 0, and eight counters a1 to
	 * a8 all at zero.
	 */
	private static final String sql = "insert into count values(0,1,'0','0','0','0','0','0','0',0,'a1,0|a2,0|a3,0|a4,0|a5,0|a6,0|a7,0|a8,0')";
	private SQLiteDatabase mysqlitedatabase;
	private MySqlHelpDafult mysqlhelp;

	/**
	 * 构造方法
	 * @param context
	 */
	public MySqlDb(Context context) {
		this.context = context;
	}

	/**
	 * 打开数据库
	 */
	public void openSql() {
		// Opening through the helper runs onCreate on first use, so the row with _id 0 exists
		// before any read or write.
		mysqlhelp = new MySqlHelpDafult(context);
		mysqlitedatabase = mysqlhelp.getWritableDatabase();

	}

	/**
	 * 关闭数据库
	 */
	public void closeSql() {
		mysqlhelp.close();//关闭数据库
	}

	/**
	 * 查询方法
	 * @param cs 字段
	 * @return 结果
	 */
	public String getCount(String cs){
		// The column name is put straight into the SQL. Only the first row is read, which is
		// enough because the table holds just the _id 0 row.
		String sql = "select "+cs+" from count";
		Cursor cursor = mysqlitedatabase.rawQuery(sql, null);
		cursor.moveToFirst();
		String con = cursor.getString(cursor.getColumnIndex(cs));
		cursor.close();
		return con;
		
	}

	/**
	 * 更新记录
	 * @param cs 字段
	 * @param st 值
	 */
	public void update(String cs,String st){
		// Only the value is bound as a parameter; the column name is concatenated, and the change
		// always targets row _id 0.
		String sql = "update count set "+cs+"=? where _id=0";
		mysqlitedatabase.execSQL(sql, new Object[] { st });
	}

	/**
	 * 把所有项记录重置为初始值
	 */
	public void deleteAllCount() {
		// Clears the counters, UseNum and the Content pairs, and sets isFirst to 1.
		String sql = "update count set instNum=0,isFirst=1,Reserved1=0,Reserved2=0,Reserved3=0,Reserved4=0,Reserved5=0,Reserved5=0,Reserved6=0,UseNum=0,Content='"+ "a1,0|a2,0|a3,0|a4,0|a5,0|a6,0|a7,0|a8,0" +"'"+" where _id=0";
		mysqlitedatabase.execSQL(sql);
		
	}

	/**
	 * 将Content中指定项的计数加1
	 */
	public String  addContent(String  s) {
		String gong =getCount("Content");
		// Keeps everything up to and including the comma after the name. With "a1,0|a2,0|…" and s
		// = "a2", indexOf gives 5, so this is "a1,0|a2,".
		String qianDate=gong.substring(0,gong.indexOf(s)+s.length()+1);//aid名字部分前面
		// Begins three characters past the start of the name, which fits a two-character name plus
		// its comma. For "a2" this is "0|a3,0|…".
		String zhongDate =gong.substring(gong.indexOf(s)+3);
		String hou="";
		// The last pair, a8, has no following '|', so hou stays empty and the whole remainder is
		// the count.
		if(zhongDate.indexOf("|")>0){
			hou = zhongDate.substring(zhongDate.indexOf("|"));
			zhongDate = zhongDate.substring(0, zhongDate.indexOf("|"));
		}
		// Gives "0" → 1, so the stored string becomes "a1,0|a2,1|a3,0|…".
		int  s1 = Integer.parseInt(zhongDate);
		s1=s1+1;
		String s2 = Integer.toString(s1);
		update("Content", qianDate+s2+hou);
		return qianDate+s2+hou;
	}
	/**
	 * 内部类实现创建数据库,创建表
	 */
	class MySqlHelpDafult extends SQLiteOpenHelper {

		public MySqlHelpDafult(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);

		}

		//重写创建表的方法
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(CREATE_COUNT);
			// Uses the static insert statement, not the local sql strings in the outer methods.
			db.execSQL(sql);
		}

		//更新数据库
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

}
