// Stand-in for the image picker's PhotoPreviewUtils (com.simple.imagepicker.util), which no registry serves.
package com.simple.imagepicker.util;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen preview of images (URLs or file paths): swipe between them, tap to close.
 */
public class PhotoPreviewUtils {

    private PhotoPreviewUtils() {
    }

    public static void previewImg(ArrayList<String> images, int position, FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        args.putStringArrayList("images", images);
        args.putInt("position", position);
        PreviewFragment fragment = new PreviewFragment();
        fragment.setArguments(args);
        fragment.show(fragmentManager, "photo_preview");
    }

    public static class PreviewFragment extends DialogFragment {

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final ArrayList<String> images = requireArguments().getStringArrayList("images");
            Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ViewPager pager = new ViewPager(requireContext());
            pager.setBackgroundColor(Color.BLACK);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return images == null ? 0 : images.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    ImageView image = new ImageView(container.getContext());
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setOnClickListener(v -> dismiss());
                    Glide.with(image).load(images.get(position)).into(image);
                    container.addView(image);
                    return image;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(requireArguments().getInt("position"));
            dialog.setContentView(pager);
            return dialog;
        }
    }
}
