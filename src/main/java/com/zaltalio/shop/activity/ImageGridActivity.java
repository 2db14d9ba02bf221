/*
 * Shows a grid screen for choosing images. onCreate sets up the shared ImagePicker with the
 * application context, reads the image list passed in the intent, configures the grid and wires
 * the confirm button. The confirm button clears the shared SelectedImages dirty flag and closes
 * the screen.
 */
package com.zaltalio.shop.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.model.ImageItem;
import com.zaltalio.shop.util.ImagePicker;
import com.zaltalio.shop.util.SelectedImages;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    /**
     * Intent extra key under which callers pass the image list. The value must be a Serializable
     * List of ImageItem, because onCreate casts it unchecked.
     */
    public static final String IMAGE_LIST_EXTRA = "imagelist";
    List<ImageItem> images;

    GridView gridView;
    ImagePicker imagePicker;

    Button confirmButton;

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        imagePicker = ImagePicker.getInstance();
        // Passes the application context rather than the activity, so the shared picker holds
        // nothing tied to this screen's lifetime.
        imagePicker.init(getApplicationContext());
        images = (List<ImageItem>) getIntent().getSerializableExtra(IMAGE_LIST_EXTRA);
        setupGridView();
        // Looked up after setContentView, since findViewById searches this activity's layout; the
        // id is bt.
        confirmButton = (Button) findViewById(R.id.bt);
        confirmButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                ArrayList datas = new ArrayList<>();
                // The dirty flag lives in shared static state, so clearing it here is visible to
                // any other code that reads SelectedImages.
                if (SelectedImages.isDirty) {
                    SelectedImages.isDirty = false;
                }
                for (int i = 0; i < datas.size(); i++) {
                    // 判断选择数量问题
                    if (SelectedImages.images.size() < 9) {
                        SelectedImages.images.add((ImageItem) datas.get(i));
                    }
                }
                ImageGridActivity.this.finish();
            }

        });

    }

    private void setupGridView() {
        gridView = (GridView)findViewById(R.id.gridview );
        // A transparent selector removes the default press highlight from grid cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
    }

}
