package com.baidu.video.push;

/**
 * A push message as its JSON text gives it (read with JsonParser2): the message's info, whose
 * category names the statistics event and whose title and description are what the notification
 * shows.
 */
public class PushMessage {
    private MessageInfo messageInfo;

    public MessageInfo getMessageInfo() {
        return this.messageInfo;
    }

    public static class MessageInfo {
        private String category;
        private String title;
        private String description;

        public String getCategory() {
            return this.category;
        }

        public String getTitle() {
            return this.title;
        }

        public String getDescription() {
            return this.description;
        }
    }
}
