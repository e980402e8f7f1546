package com.baidu.video.push;

/**
 * A push message as its JSON text gives it (read with JsonParser2): the message's info, whose
 * category names the statistics event.
 */
public class PushMessage {
    private MessageInfo messageInfo;

    public MessageInfo getMessageInfo() {
        return this.messageInfo;
    }

    public static class MessageInfo {
        private String category;

        public String getCategory() {
            return this.category;
        }
    }
}
