/*
 * Carries one message: a type from EventMsgType plus optional payload slots for an int code, a
 * string obj, two string arguments, a confirm flag, an arbitrary object and a list. All state is
 * set and read through plain getters and setters with no validation.
 */
package com.veldator.design.base.dto;

import com.veldator.design.base.data.EventMsgType;

import java.util.List;

public class EventBusMessage {

    /**
     * Stays DEFAULT unless the typed constructor or setMsgType replaces it; passing null there
     * leaves the type null.
     */
    private EventMsgType msgType = EventMsgType.DEFAULT;

    private int what;
    private String obj;
    private String argument;
    private String argument2;

    private boolean confirm;

    private Object extra;
    /**
     * The element type is a wildcard, so readers must cast elements to whatever the sender put in.
     */
    private List<?> list;

    public String getArgument() {
        return argument;
    }

    public void setArgument(String argument) {
        this.argument = argument;
    }

    public String getArgument2() {
        return argument2;
    }

    public void setArgument2(String argument2) {
        this.argument2 = argument2;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public EventMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(EventMsgType msgType) {
        this.msgType = msgType;
    }

    public EventBusMessage(){

    }

    public EventBusMessage(EventMsgType msgType) {
        this.msgType = msgType;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}
