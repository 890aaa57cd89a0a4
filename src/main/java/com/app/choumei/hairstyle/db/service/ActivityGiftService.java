/*
 * Keeps a small table of activity records keyed by index string, backed by ActivityGiftDao. It can
 * sync a new index list into the existing row ids, mark one index as read, and count unread
 * indices. Every method catches and prints exceptions instead of passing them on.
 */
package com.app.choumei.hairstyle.db.service;

import android.content.Context;
import android.text.TextUtils;

import com.app.choumei.hairstyle.db.dao.ActivityGiftDao;
import com.app.choumei.hairstyle.util.T;

import java.util.HashMap;

public class ActivityGiftService {

	private ActivityGiftDao dao;

	public ActivityGiftService(Context context) {
		dao = new ActivityGiftDao(context);
	}
	

	/**
	 * Indices already stored keep their row: their slot id-1 is marked in oldMarkArray. Each new
	 * index then takes the first empty slot and overwrites that row through updateIndex(slot+1).
	 * For example, with stored {a:1, b:2} and new [b, c], b marks slot 1, and c takes slot 0, so
	 * row 1 becomes c in place of a.
	 */
	public void updateActivityRecord(String[] indexArray){
		try {
			boolean[] flagArray = new boolean[indexArray.length];
			HashMap<String, Integer> infos = dao.findIndexAndId();
			// The array is sized to the larger of the stored and new counts, although the inner
			// loop scans only the first indexArray.length slots.
			int newIndexArrayLength = infos.size() >=  indexArray.length ? infos.size() : indexArray.length;
			String[] oldMarkArray = new String[newIndexArrayLength];	//记录会用到的老id数组
			T.i("infos = " + infos.toString());
			for (String item : indexArray) {
				T.i("indexArray==》item = " + item);
			}
			for (int i =0 ; i< indexArray.length;i++) {
				if(infos.containsKey(indexArray[i])){
					T.i("新记录中的第" + i +"条" + indexArray[i] +" ==》 " +  "与数据库id为" + String.valueOf(infos.get(indexArray[i])) + "重复");
					T.i("oldMarkArray[" + (infos.get(indexArray[i])-1) + "] = " + indexArray[i]);
					T.i("flagArray[" + i + "] = true");
					// Row ids are treated as 1-based. An id above the array length throws, and the
					// outer catch then ends every remaining update.
					oldMarkArray[infos.get(indexArray[i])-1] = indexArray[i];
					flagArray[i] = true;
				}else{
					T.i("flagArray[" + i + "] = false");
					flagArray[i] = false;
				}
			}
			for(int i=0;i<flagArray.length;i++){
				if(!flagArray[i]){
					for(int j = 0 ;j<flagArray.length;j++){
						if(TextUtils.isEmpty(oldMarkArray[j])){
							T.i("oldMarkArray为空后 ==> oldMarkArray[" + j +"] = " + indexArray[i]);
							T.i("更新数据库id" + (j+1) + "为" + indexArray[i]);
							oldMarkArray[j] = indexArray[i];
							dao.updateIndex(j+1, indexArray[i]);
							break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void updateActivityReadStatus(String index) {
		T.i("将index为" + index + "的活动更新为已读");
		try {
			// Any DAO failure is printed and ignored, so the caller never learns whether the row
			// changed.
			dao.updateStatusToRead(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * indexArray传入的index数组
	 * 返回其中未读index的个数
	 * */
	public int hasUnReadActivity(String[] indexArray){
		int num = 0;
		try {
			HashMap<String, Integer> infos = dao.findIndexAndStatus();
			T.i("<index,status> 的 infos = " + infos.toString());
			for(String index:indexArray){
				if(infos.containsKey(index)){
					// Status 0 counts as unread, and indices missing from the table are skipped. A
					// null status fails on unboxing, and the catch then returns the count reached
					// so far.
					if(infos.get(index) == 0){
						num++;
					}
				}
			}
			return num;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

}
