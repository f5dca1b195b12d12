/*
 * Holds a pending navigation request: a type code, entry and video ids, a start position and an
 * autoplay flag. All fields are public and default to 0 or false. Two constructors fill different
 * subsets of the fields, and reset puts every field back to its default so one instance can be
 * reused.
 */
package com.jalromex.module_base.base_api.res_data;

public class AutoGotoActivity {
    public int autoGoType = 0;
    public int video_type=0;
    public int video_id = 0;
    public int wanxiang_id = 0;
    public int child_id = 0;
    public long startPosition = 0;
    public int play_type= 0;
    public int album_id= 0;
    public boolean autoplay = false;

    public AutoGotoActivity(){
    }

    /**
     * Every field is listed here by hand, so a newly added field must be reset here too or it will
     * keep its old value between uses.
     */
    public void reset(){
        autoGoType = 0;
        video_type = 0;
        video_id = 0;
        wanxiang_id = 0;
        child_id = 0;
        startPosition = 0;
        play_type = 0;
        album_id = 0;
        autoplay = false;
    }

    /**
     * Only the type and wanxiang_id are set; every video-related field keeps its default.
     */
    public AutoGotoActivity(int autoGoType, int wanxiang_id){
        this.autoGoType = autoGoType;
        this.wanxiang_id = wanxiang_id;
    }

    /**
     * This overload never sets wanxiang_id, which stays 0.
     */
    public AutoGotoActivity(int autoGoType, int video_type, int video_id, int child_id, long startPosition, int play_type, int album_id, boolean autoplay){
        this.autoGoType = autoGoType;
        this.video_type = video_type;
        this.video_id = video_id;
        this.child_id = child_id;
        this.startPosition = startPosition;
        this.play_type = play_type;
        this.album_id = album_id;
        this.autoplay = autoplay;
    }
}
