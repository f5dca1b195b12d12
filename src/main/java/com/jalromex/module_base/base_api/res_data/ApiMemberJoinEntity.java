/*
 * Holds the member join page as a Serializable model: gift lists, benefits, price options,
 * reminders and share info. GiftYearItemsBean and GiftSpecItems are also Parcelable and carry
 * local selection state: clickBox toggles selected, and plusExchange_number raises
 * exchange_number. The count and coupon getters derive their values from that state. A picked gift
 * is modelled as a bean holding one spec, so every derived getter reads only the first spec
 * through getFirstSpecItem. Each Parcelable class writes and reads its fields in one fixed order
 * that must match on both sides.
 */
package com.jalromex.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiMemberJoinEntity implements Serializable {
    /**
     * The _vip fields and their plain counterparts (gift_year_items, receives_count, recv_rule)
     * are parallel, and nothing in this class chooses between them.
     */
    private List<ApiMemberJoinEntity.GiftYearItemsBean> gift_year_items_vip;
    private List<ApiMemberJoinEntity.GiftYearItemsBean> gift_year_items;
    private int receives_count_vip;
    private List<String> recv_rule_vip;
    private String why_join_member;
    private ItemBean item;
    private List<ApiMemberJoinEntity.MemberItemsBean> member_items;
    private List<ApiMemberJoinEntity.MemberProgramItemsBean> member_program_items;
    private int receives_count;
    private String receives_count_vip_tips;
    private List<String> recv_rule;
    private List<ApiMemberJoinEntity.RemindBean> remind;
    private List<String> renew_state;
    private ShareInfoEntity share_info;

    @Getter
    @Setter
    public static class GiftYearItemsBean implements Serializable, Parcelable {
        private int id;
        private String name;
        private String cover;
        private String url;
        private int product_id;
        private int fee_inventory;  //所有规格的剩余库存
        private int is_vipyear;
        private String price_min;
        private List<ApiMemberJoinEntity.GiftYearItemsBean.GiftSpecItems> gift_spec_items;

        /**
         * selected is not transient, so it is kept by Java serialization and also written to the
         * Parcel as one byte.
         */
        private boolean selected;   //列表中的勾选状态，不来自接口

        public GiftYearItemsBean() {
        }

        /**
         * 已选商品：只带一个规格
         */
        public GiftYearItemsBean(int id, String cover, String name, GiftSpecItems specItems) {
            // gift_spec_items is always a new list here and stays empty when specItems is null;
            // getFirstSpecItem then returns null and every count reads 0.
            this.id = id;
            this.cover = cover;
            this.name = name;
            this.gift_spec_items = new ArrayList<>();
            if (specItems != null) {
                this.gift_spec_items.add(specItems);
            }
        }

        /**
         * Returns null for a null or empty list instead of throwing; each derived getter below
         * checks for that null.
         */
        public GiftSpecItems getFirstSpecItem() {
            if (gift_spec_items == null || gift_spec_items.isEmpty()) {
                return null;
            }
            return gift_spec_items.get(0);
        }

        /**
         * 已选的数量
         */
        public int getGiftNumber() {
            // Reads exchange_number of the first spec only; any further specs are ignored.
            GiftSpecItems spec = getFirstSpecItem();
            return spec == null ? 0 : spec.getExchange_number();
        }

        /**
         * 已选数量所需的兑换券
         */
        public int getCouponNumber() {
            GiftSpecItems spec = getFirstSpecItem();
            // Coupons per piece times pieces chosen: coupon 3 with exchange_number 2 gives 6, and
            // no spec gives 0.
            return spec == null ? 0 : spec.getCoupon() * spec.getExchange_number();
        }

        /**
         * 兑换一件所需的兑换券
         */
        public int getCouponNumberOfNeed() {
            GiftSpecItems spec = getFirstSpecItem();
            return spec == null ? 0 : spec.getCoupon();
        }

        public String getGroupPrice() {
            GiftSpecItems spec = getFirstSpecItem();
            // Uses the first spec's price when both the spec and its price exist, otherwise
            // price_min, e.g. a null spec price with price_min "99" ends the text in 99.
            return "原价¥" + (spec != null && spec.getPrice() != null ? spec.getPrice() : price_min);
        }

        public String getGroupPriceMin() {
            // Always uses price_min and ignores any spec price.
            return "原价¥" + price_min;
        }

        public boolean isInventoryEmpty() {
            // fee_inventory covers all specs, so 0 or any negative value reads as empty.
            return fee_inventory < 1;
        }

        public boolean isInventoryLow() {
            GiftSpecItems spec = getFirstSpecItem();
            // Judged on the first spec only: inventory 10, receives 7 and inventory_low 5 give a
            // stock of 3, which is low, so true. A stock of 0 or less never counts as low here.
            return spec != null && spec.getStockTotal() > 0 && spec.getStockTotal() < spec.getInventory_low();
        }

        public void clickBox() {
            // Flips only the local checkbox state; no count or stock is consulted.
            selected = !selected;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, because a field added or
         * moved on one side only shifts every later read.
         */
        protected GiftYearItemsBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            cover = in.readString();
            url = in.readString();
            product_id = in.readInt();
            fee_inventory = in.readInt();
            is_vipyear = in.readInt();
            price_min = in.readString();
            // Pairs with writeTypedList below; each spec is rebuilt through GiftSpecItems.CREATOR,
            // and a list written as null comes back null.
            gift_spec_items = in.createTypedArrayList(GiftSpecItems.CREATOR);
            selected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(cover);
            dest.writeString(url);
            dest.writeInt(product_id);
            dest.writeInt(fee_inventory);
            dest.writeInt(is_vipyear);
            dest.writeString(price_min);
            dest.writeTypedList(gift_spec_items);
            // selected goes last as 1 or 0 and is read back as != 0.
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this creator, as the Parcelable contract requires, to rebuild beans and
         * arrays from a Parcel.
         */
        public static final Creator<GiftYearItemsBean> CREATOR = new Creator<GiftYearItemsBean>() {
            @Override
            public GiftYearItemsBean createFromParcel(Parcel in) {
                return new GiftYearItemsBean(in);
            }

            @Override
            public GiftYearItemsBean[] newArray(int size) {
                return new GiftYearItemsBean[size];
            }
        };

        @Getter
        @Setter
        public static class GiftSpecItems implements Serializable, Parcelable {
            private int id;
            private String name;
            private String url;
            private String price;
            private int coupon;         //兑换一件所需的兑换券
            private int inventory;      //库存
            private int receives;       //已领取
            private int inventory_low;  //低于此数显示库存紧张
            private int exchange_number;    //已选的数量，不来自接口

            public GiftSpecItems() {
            }

            /**
             * 剩余库存
             */
            public int getStockTotal() {
                // Remaining stock is inventory minus receives, e.g. 10 - 7 = 3; the subtraction
                // has no floor, so it is negative when receives exceeds inventory.
                return inventory - receives;
            }

            public void plusExchange_number() {
                // Raises the local chosen quantity by one, which the owning bean's getGiftNumber
                // and getCouponNumber then read.
                exchange_number++;
            }

            /**
             * Mirrors writeToParcel field for field; exchange_number is included so a chosen
             * quantity survives a trip through a Parcel.
             */
            protected GiftSpecItems(Parcel in) {
                id = in.readInt();
                name = in.readString();
                url = in.readString();
                price = in.readString();
                coupon = in.readInt();
                inventory = in.readInt();
                receives = in.readInt();
                inventory_low = in.readInt();
                exchange_number = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(url);
                dest.writeString(price);
                dest.writeInt(coupon);
                dest.writeInt(inventory);
                dest.writeInt(receives);
                dest.writeInt(inventory_low);
                dest.writeInt(exchange_number);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<GiftSpecItems> CREATOR = new Creator<GiftSpecItems>() {
                @Override
                public GiftSpecItems createFromParcel(Parcel in) {
                    return new GiftSpecItems(in);
                }

                @Override
                public GiftSpecItems[] newArray(int size) {
                    return new GiftSpecItems[size];
                }
            };
        }
    }

    @Getter
    @Setter
    public static class ItemBean implements Serializable {
        /**
         * price_info holds the purchase options and is null when absent; buy_type tells them
         * apart, but its values are not interpreted here.
         */
        private List<ApiMemberJoinEntity.ItemBean.PriceInfoBean> price_info;

        @Getter
        @Setter
        public static class PriceInfoBean implements Serializable {
            private int buy_type;
            private int price; // MemberJoinAc.showMoreDialog formats it with %d
            private String notice;
            private String name;
            private String tab;
        }
    }

    @Getter
    @Setter
    public static class MemberItemsBean implements Serializable {
        private String h5_url;
        private String icon;
        private String second_title;
        private String title;
        private int type;
    }

    @Getter
    @Setter
    public static class MemberProgramItemsBean implements Serializable {
        /**
         * video_type, member_type and video_id are raw ints passed through unchanged.
         */
        private int video_type;
        private int id;
        private int video_id;
        private String cover;
        private String title;
        private int member_type;
        private String slogan;
        private String speaker_name;
    }

    @Getter
    @Setter
    public static class RemindBean implements Serializable {
        private String title;
        private String url;
    }
}
