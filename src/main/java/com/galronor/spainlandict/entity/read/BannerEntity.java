/*
 * Models one banner record: an id, creation and update times, a key, and a Page value with a show
 * flag, a link URL and an image URL, all as plain mutable properties.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

public class BannerEntity implements Serializable{
    private Integer id;
    /**
     * Both timestamps are boxed Long and may be null; no unit is stated.
     */
    private Long create_time	;
    private Long update_time;
    private String key;
    private Page value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Page getValue() {
        return value;
    }

    public void setValue(Page value) {
        this.value = value;
    }

    /**
     * Page is an inner class, not static, so creating one needs an enclosing banner, as in
     * banner.new Page(), and each Page keeps a hidden reference to that BannerEntity, which Java
     * serialization writes out with it.
     */
    public class Page implements Serializable{
        //    IsShow 是否展示
        //    Url	链接地址
        //    ImageUrl	图片路径
        private String IsShow	;
        private String Url	;
        private String ImageUrl;

        public String getIsShow() {
            return IsShow;
        }

        public void setIsShow(String isShow) {
            IsShow = isShow;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }
    }
}
