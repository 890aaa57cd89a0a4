package com.app.choumei.hairstyle.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 
 *String相关工具类
 */
public class MyStringUtils {
	private static final int ChOUMEI_TICKET_PWD_LEN = 8;
	private static final int ORDER_LEN = 12;
	
	/**
	 * 将8位密码用空格分成2段
	 */
public static String getChoumeiTicketPwdStyle(String pwd){
		if(TextUtils.isEmpty(pwd)){
			return "";
		}
		
		if(pwd.length()==ChOUMEI_TICKET_PWD_LEN){
			// Only exactly eight characters are split: "12345678" becomes "1234 5678"; other
			// lengths come back unchanged.
			return pwd.substring(0,4)+" "+pwd.substring(4, pwd.length());
		}
		return pwd;
	}
public static String getOrderStyle(String order){
	if(TextUtils.isEmpty(order)){
		return "";
	}
	
	if(order.length()==ORDER_LEN){
		// Exactly twelve characters become three groups: "123456789012" gives "1234 5678 9012".
		return order.substring(0, 4)+" "+order.substring(4,8)+" "+order.substring(8,order.length());
	}
	return order;
}
//从本地相册获取图片后调用的处理方法
public static String getLocalImag(Intent data,Context context) {
	Uri originalUri = data.getData();
	String path=null;
	//file:// 形式的uri直接截取路径
	if(originalUri.toString().startsWith("file:///")){   
		path = originalUri.toString().substring(7); 	
	}else{                                             //其他uri通过内容提供者查询路径
		File filetemp = uri2File(originalUri, context);
		if (filetemp != null)
		 path = filetemp.getAbsolutePath();
	}
	return path;
}
/**
 * Reads the MediaStore DATA column of the first row. getColumnIndexOrThrow throws if the query
 * result lacks that column. No cursor, no row or no path gives null.
 */
public static File uri2File(Uri uri,Context context){//把图片的uri转化为一个file对象
	File file = null;    
	String[] proj = {MediaStore.Images.Media.DATA};
	Cursor actualimagecursor = context.getContentResolver().query(uri,proj,null,null,null);
	if (actualimagecursor == null) {
		return file;
	}
	try {
		int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		String img_path = actualimagecursor.moveToFirst() ? actualimagecursor.getString(actual_image_column_index) : null;
		try{
			// With no row img_path is null and new File(null) throws NullPointerException, which
			// is caught so null is returned; the finally block still closes the cursor.
			file = new File(img_path);
		}catch(Exception e){
			return file;
		}
	} finally {
		actualimagecursor.close();
	}
	return file;
} 

}
