/*
 * Carries several int flags and a list of avatar strings from a response, with field names used
 * directly as JSON keys under Gson's default naming. hasRedPoint folds some of the flags into one
 * boolean for an aggregate indicator.
 */
package com.jalromex.module_base.base_api.res_data;

import java.util.List;

public class ApiRedPointEntity {


    private int show_push_point;
    private int show_feedback_point;
    private int show_message_point;
    private int show_version_point;
    private int show_primsg_point;
    private int show_square_point;
    private int show_follow_point;
    private List<String> follow_user_avatars;

    /**
     * Returns true when any of the push, feedback, primsg or message flags equals exactly 1, or
     * when the caller passes hasSquarePoint as true. show_square_point, show_version_point and
     * show_follow_point are not read, so the square state must come from the caller. Example:
     * message 1 with the rest 0 gives true; all four at 0 with hasSquarePoint false gives false. A
     * flag of 2 does not count.
     */
    public boolean hasRedPoint(boolean hasSquarePoint){
        return show_push_point == 1|| show_feedback_point == 1|| show_primsg_point == 1||show_message_point == 1||hasSquarePoint;
    }

    public int getShow_push_point() {
        return show_push_point;
    }

    public void setShow_push_point(int show_push_point) {
        this.show_push_point = show_push_point;
    }

    public int getShow_feedback_point() {
        return show_feedback_point;
    }

    public void setShow_feedback_point(int show_feedback_point) {
        this.show_feedback_point = show_feedback_point;
    }

    public int getShow_message_point() {
        return show_message_point;
    }

    public void setShow_message_point(int show_message_point) {
        this.show_message_point = show_message_point;
    }

    public int getShow_version_point() {
        return show_version_point;
    }

    public void setShow_version_point(int show_version_point) {
        this.show_version_point = show_version_point;
    }

    public int getShow_primsg_point() {
        return show_primsg_point;
    }

    public void setShow_primsg_point(int show_primsg_point) {
        this.show_primsg_point = show_primsg_point;
    }

    public int getShow_square_point() {
        return show_square_point;
    }

    public void setShow_square_point(int show_square_point) {
        this.show_square_point = show_square_point;
    }

    public int getShow_follow_point() {
        return show_follow_point;
    }

    public void setShow_follow_point(int show_follow_point) {
        this.show_follow_point = show_follow_point;
    }

    public List<String> getFollow_user_avatars() {
        return follow_user_avatars;
    }

    public void setFollow_user_avatars(List<String> follow_user_avatars) {
        this.follow_user_avatars = follow_user_avatars;
    }
}
