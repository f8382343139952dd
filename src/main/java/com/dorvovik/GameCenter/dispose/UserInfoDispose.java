package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.person.UserInfoAdapter;
import com.dorvovik.GameCenter.bean.UserInfoItemBean;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoDispose {

    /**
     * Pairs label i of the string array with value i. Only as many rows as values are built, so
     * labels past the last value are left out.
     */
    public UserInfoAdapter recyclerAdapter(Activity activity, RecyclerView rv, int nameInt, List<String> values) {
        String[] names = activity.getResources().getStringArray(nameInt);
        List<UserInfoItemBean> datas = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            datas.add(new UserInfoItemBean(names[i], values.get(i)));
        }
        UserInfoAdapter adapter = new UserInfoAdapter(activity, datas);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new RecycleItemDecoration(activity, 0, (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), true));
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * The nickname must not be empty; otherwise a toast is shown and false returned.
     */
    public boolean checkData(Activity activity, Bundle bundle) {
        if (TextUtils.isEmpty(bundle.getString("nickname", "").trim())) {
            Toast.makeText(activity, activity.getString(R.string.empty_edit), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * File path of a picked image: file URIs directly, media documents and other content URIs
     * through the media store's data column. Null when none is found.
     */
    public static String getPath(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Uri queryUri = uri;
        String selection = null;
        String[] args = null;
        if (DocumentsContract.isDocumentUri(activity, uri) && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media._ID + "=?";
            args = new String[]{DocumentsContract.getDocumentId(uri).split(":")[1]};
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(queryUri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Opens the system cropper on the image: a square cut written as JPEG to
     * SD_PATH_IMG/user_icon.jpeg, coming back with request code 2.
     */
    public void cropImageUriAfterKitkat(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ConstantTool.SD_PATH_IMG, "user_icon.jpeg")));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, 2);
    }
}
