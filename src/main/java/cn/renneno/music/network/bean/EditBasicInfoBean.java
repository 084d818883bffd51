/*
 * Carries a course's basic info: id, title, photo, singer, price, user-like and learning-target
 * text.
 */
package cn.renneno.music.network.bean;

/**
 * No setters exist, so every value is fixed by the constructor; price is kept as a String, not a
 * number.
 */
public final class EditBasicInfoBean {
    private final int id;
    private final String learning_target;
    private String photo;
    private String price;
    private String singer;
    private String title;
    private final String user_like;

    /**
     * The argument order (id, title, photo, singer, price, userLike, learningTarget) differs from
     * the field order, so check positions when calling it.
     */
    public EditBasicInfoBean(int id, String title, String photo, String singer, String price, String userLike, String learningTarget) {
        this.id = id;
        this.title = title;
        this.photo = photo;
        this.singer = singer;
        this.price = price;
        this.user_like = userLike;
        this.learning_target = learningTarget;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLearningTarget() {
        return this.learning_target;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getSinger() {
        return this.singer;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUserLike() {
        return this.user_like;
    }
}
