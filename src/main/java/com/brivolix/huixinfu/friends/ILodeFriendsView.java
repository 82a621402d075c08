/*
 * View callback that receives loaded friend data as a FriendDataBean.
 */
package com.brivolix.huixinfu.friends;

public interface ILodeFriendsView {
    void getFriendData(FriendDataBean data);
}
