/*
 * Holds two lists of items typed with ApiMemberJoinEntity.MemberProgramItemsBean. The fields have
 * no @SerializedName, so under Gson's default naming their Java names are the JSON keys, and
 * renaming them changes what gets parsed.
 */
package com.jalromex.module_base.base_api.res_data;

import java.util.List;

public class ApiMemberProgramEntity {


    private List<ApiMemberJoinEntity.MemberProgramItemsBean> member_program_update_items;
    private List<ApiMemberJoinEntity.MemberProgramItemsBean> member_program_items;

    public List<ApiMemberJoinEntity.MemberProgramItemsBean> getMember_program_update_items() {
        return member_program_update_items;
    }

    public void setMember_program_update_items(List<ApiMemberJoinEntity.MemberProgramItemsBean> member_program_update_items) {
        this.member_program_update_items = member_program_update_items;
    }



    public List<ApiMemberJoinEntity.MemberProgramItemsBean> getMember_program_items() {
        return member_program_items;
    }

    public void setMember_program_items(List<ApiMemberJoinEntity.MemberProgramItemsBean> member_program_items) {
        this.member_program_items = member_program_items;
    }


}
