/*
 * Holds the market home page as a Serializable model: products grouped with speakers, banners, and
 * an ordered category list. The neighbour lookups all go through indexOfCate, so a null list or an
 * unknown id gives -1. The order in which category was received defines what counts as next and
 * previous.
 */
package com.jalromex.module_base.base_api.res_data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiMarketHomeEntity implements Serializable {
    private ApiMarketHomeEntity.ProductDTO product;
    @SerializedName(value = "banner_items", alternate = {"bannerItems"})
    private List<BannerItemsDTO> bannerItems;
    private List<ApiMarketHomeEntity.CategoryDTO> category;

    /**
     * 下一个分类的id，没有时为-1
     */
    public int getNextCateId(int cate_id) {
        // With ids [5, 8, 12], cate_id 8 gives index 1 and returns 12, while cate_id 12 gives
        // index 2, and 3 >= 3 returns -1. The index < 0 test runs first, so a null category never
        // reaches size().
        int index = indexOfCate(cate_id);
        if (index < 0 || index + 1 >= category.size()) {
            return -1;
        }
        return category.get(index + 1).getId();
    }

    /**
     * 上一个分类的id，没有时为-1
     */
    public int getUpCateId(int cate_id) {
        int index = indexOfCate(cate_id);
        // Index 0 (the first category) and -1 (not found) both return -1; with [5, 8, 12], cate_id
        // 8 returns 5.
        if (index <= 0) {
            return -1;
        }
        return category.get(index - 1).getId();
    }

    /**
     * Linear search by id that returns the first match, so with duplicate ids the earliest one
     * wins.
     */
    private int indexOfCate(int cate_id) {
        if (category == null) {
            return -1;
        }
        for (int i = 0; i < category.size(); i++) {
            if (category.get(i).getId() == cate_id) {
                return i;
            }
        }
        return -1;
    }

    @Getter
    @Setter
    public static class BannerItemsDTO implements Serializable {
        @SerializedName(value = "app_path", alternate = {"appPath"})
        private String appPath;
        @SerializedName(value = "bg_pic", alternate = {"bgPic"})
        private String bgPic;
        private String title;
    }

    @Getter
    @Setter
    public static class CategoryDTO implements Serializable {
        private int id;
        private String title;
    }

    @Getter
    @Setter
    public static class ProductDTO implements Serializable {
        private List<ContentDTO> content;

        @Getter
        @Setter
        public static class ContentDTO implements Serializable {
            private List<GoodsDTO> goods;
            private SpeakerBeanEntity speaker;

            /**
             * 这一组里有没有这个商品
             */
            public boolean findGoods(int goods_id) {
                // A null goods list is treated as empty and returns false; matching is by id only
                // and stops at the first hit.
                if (goods == null) {
                    return false;
                }
                for (GoodsDTO item : goods) {
                    if (item.getId() == goods_id) {
                        return true;
                    }
                }
                return false;
            }

            @Getter
            @Setter
            public static class GoodsDTO implements Serializable {
                private String img;
                private String name;
                private String description;
                private int id;
            }
        }
    }
}
