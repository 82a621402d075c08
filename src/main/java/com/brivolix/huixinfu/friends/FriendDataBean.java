package com.brivolix.huixinfu.friends;

/**
 * The friends data that ILodeFriendsView is given; nothing reads its content.
 */
public class FriendDataBean {
}
