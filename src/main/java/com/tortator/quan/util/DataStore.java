/*
 * Wraps the app-private SharedPreferences file "MyData" with one getter and one setter per key.
 * Most keys are booleans; there are also two ints, one string and one list of strings. Every
 * method looks the file up through the Context stored in the context field, so an instance needs a
 * non-null Context before any call. Setters save with commit() and ignore its boolean result. The
 * list is kept under "NewPing" as Java-serialized bytes turned into Base64 text by
 * SceneList2String and restored by String2SceneList.
 */
package com.tortator.quan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class DataStore {
	/**
	 * Package-private and set only by the constructor; if it is null, every accessor throws
	 * NullPointerException on its first line.
	 */
	Context context;

	/**
	 * Writes the "share" key; getShared reads it back, and returns false when the key was never
	 * written.
	 */
	public void setShared(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("share", value);
		// commit() updates the in-memory map and writes the file before returning, so a later
		// getter on any thread sees the new value.
		editor.commit();
	}

	public boolean getShared() {
		boolean isPay = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("share", false);
		return isPay;
	}

	public boolean getKinds() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("kinds", false);
		return result;
	}

	public void setKinds(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("kinds", value);
		editor.commit();
	}

	/**
	 * Returns the empty string, not null, when no title has been stored.
	 */
	public String getMsgTitle() {
		String result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getString("msgtitle", "");
		return result;
	}

	/**
	 * Passing null to putString removes the key on commit, so getMsgTitle then falls back to the
	 * empty default.
	 */
	public void setMsgTitle(String value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putString("msgtitle", value);
		editor.commit();
	}

	public boolean getAll() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("all", false);
		return result;
	}

	public void setAll(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("all", value);
		editor.commit();
	}

	/**
	 * Both int keys default to 0 when unset, so a stored 0 cannot be told apart from a missing
	 * value.
	 */
	public int getVideo_line() {
		int result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getInt("video_line", 0);
		return result;
	}

	public void setVideo_line(int value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putInt("video_line", value);
		editor.commit();
	}

	public int getVolume() {
		int result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getInt("volume", 0);
		return result;
	}

	public void setVolume(int value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putInt("volume", value);
		editor.commit();
	}

	public boolean getVideo_define() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("video_define", false);
		return result;
	}

	public void setVideo_define(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("video_define", value);
		editor.commit();
	}

	public boolean getGif_define() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("gif_define", false);
		return result;
	}

	public void setGif_define(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("gif_define", value);
		editor.commit();
	}

	public boolean getPic_type3() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("pic_type3", false);
		return result;
	}

	public void setPic_type3(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("pic_type3", value);
		editor.commit();
	}

	public boolean getPic_type4() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("pic_type4", false);
		return result;
	}

	public void setPic_type4(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("pic_type4", value);
		editor.commit();
	}

	public boolean getPic_type5() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("pic_type5", false);
		return result;
	}

	public void setPic_type5(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("pic_type5", value);
		editor.commit();
	}

	public boolean getPic_type6() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("pic_type6", false);
		return result;
	}

	public void setPic_type6(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("pic_type6", value);
		editor.commit();
	}

	public boolean getPic_type7() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("pic_type7", false);
		return result;
	}

	public void setPic_type7(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("pic_type7", value);
		editor.commit();
	}

	/**
	 * The getters from here through getHeart return false for any key not yet written; the setters
	 * for these keys come after setHeart.
	 */
	public boolean getTan() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("tan", false);
		return result;
	}

	public boolean getTan_shengdan() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("tan_shengdan", false);
		return result;
	}

	public boolean getTan_girl() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("tan_girl", false);
		return result;
	}

	public boolean getFall() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("fall", false);
		return result;
	}

	public boolean getFall_define() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("fall_define", false);
		return result;
	}

	public boolean getSnow() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("snow", false);
		return result;
	}

	public boolean getSnow_colors() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("snow_colors", false);
		return result;
	}

	public boolean getHeart() {
		boolean result = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("heart", false);
		return result;
	}

	public void setHeart(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("heart", value);
		editor.commit();
	}

	public void setTan(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("tan", value);
		editor.commit();
	}

	public void setFall(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("fall", value);
		editor.commit();
	}

	public void setTan_shengdan(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("tan_shengdan", value);
		editor.commit();
	}

	public void setSnow(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("snow", value);
		editor.commit();
	}

	public void setFall_define(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("fall_define", value);
		editor.commit();
	}

	public void setTan_girl(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("tan_girl", value);
		editor.commit();
	}

	public void setSnow_colors(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("snow_colors", value);
		editor.commit();
	}

	/**
	 * Only stores the Context; no preferences are opened here. Android caches one
	 * SharedPreferences object per name, so the repeated per-call lookups of "MyData" do not
	 * reload the file each time.
	 */
	public DataStore(Context context) {
		this.context = context;
	}

	public void setIsPay(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("isPay", value);
		editor.commit();
	}

	public boolean getIsPay() {
		boolean isPay = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("isPay", false);
		return isPay;
	}

	public void setPingBi(boolean value) {
		SharedPreferences data = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		editor.putBoolean("pingbi", value);
		editor.commit();
	}

	/**
	 * Reads the "pingbi" key; the local is named isPay but holds that flag.
	 */
	public boolean getPingBi() {
		boolean isPay = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE).getBoolean("pingbi", false);
		return isPay;
	}

	/**
	 * Serializes the list to Base64 text and stores it under "NewPing". If serialization throws
	 * IOException, for example NotSerializableException for a list class that is not Serializable,
	 * the trace is printed and nothing is committed, so the previously stored list stays.
	 */
	public void setPingBiApps(List<String> lists) {
		SharedPreferences sp = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		try {
			String listStr = SceneList2String(lists);
			edit.putString("NewPing", listStr);
			edit.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null, not an empty list, when the key is missing or empty or when decoding fails, so
	 * callers must null-check. The isEmpty test matters: an empty string decodes to zero bytes,
	 * and ObjectInputStream's constructor would then throw on the missing stream header.
	 */
	public List<String> getPingBiApps() {
		List<String> list = null;
		SharedPreferences sp = context.getSharedPreferences("MyData",
				Context.MODE_PRIVATE);
		sp.edit();
		String liststr = sp.getString("NewPing", "");
		if (!TextUtils.isEmpty(liststr)) {
			try {
				// catch (Exception) covers every failure from String2SceneList, including
				// ClassNotFoundException, IllegalArgumentException from bad Base64, and
				// ClassCastException when the stored object is not a List; each leaves list null.
				list = String2SceneList(liststr);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * writeObject records the list's runtime class along with its elements, so String2SceneList
	 * returns the same List class. For example, an ArrayList of two strings comes back as an
	 * ArrayList of those two strings.
	 */
	public static String SceneList2String(List<String> SceneList) throws IOException {
		// 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节数据。
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		// 然后将得到的字符数据装载到ObjectOutputStream
		ObjectOutputStream objectOutputStream = new ObjectOutputStream(
				byteArrayOutputStream);
		// writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
		objectOutputStream.writeObject(SceneList);
		// 最后，用Base64.encode将字节数据转换成Base64编码保存在String中
		String SceneListString = new String(Base64.encode(
				byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
		// 关闭objectOutputStream
		objectOutputStream.close();
		// Base64.DEFAULT wraps the output into lines, so the returned text contains newlines;
		// String2SceneList decodes with the same flag, which skips them.
		return SceneListString;
	}

	/**
	 * Reverses SceneList2String. Malformed Base64 raises IllegalArgumentException, a truncated or
	 * empty stream raises IOException, an unloadable stored class raises ClassNotFoundException,
	 * and a non-List object raises ClassCastException. The raw List is not checked element by
	 * element, so getPingBiApps receives it as List<String> without any check that each item is a
	 * String.
	 */
	@SuppressWarnings("unchecked")
	public static List String2SceneList(String SceneListString)
			throws StreamCorruptedException, IOException,
			ClassNotFoundException {
		// getBytes() uses the default charset, but Base64 text is plain ASCII, so the bytes match
		// the characters.
		byte[] mobileBytes = Base64.decode(SceneListString.getBytes(),
				Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				mobileBytes);
		ObjectInputStream objectInputStream = new ObjectInputStream(
				byteArrayInputStream);
		// readObject returns only the first object in the stream; any bytes after it are ignored.
		List SceneList = (List) objectInputStream.readObject();
		objectInputStream.close();
		return SceneList;
	}

}
