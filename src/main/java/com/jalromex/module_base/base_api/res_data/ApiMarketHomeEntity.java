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
    @SerializedName("banner_items")
    private List<BannerItemsDTO> bannerItems;
    private String category;

    @Getter
    @Setter
    public static class BannerItemsDTO implements Serializable {
        @SerializedName("app_path")
        private String appPath;
        @SerializedName("bg_pic")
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
