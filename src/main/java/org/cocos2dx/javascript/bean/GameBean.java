/*
 * Plain holder for an option code, a buryingPoint string and a login type.
 */
package org.cocos2dx.javascript.bean;

public class GameBean {

    public int option;

    public String buryingPoint;

    public int loginType;
}
