package com.brivolix.huixinfu.home.model;

/**
 * Reply of 1049 (team summary); only the level rows are parsed, one at a time.
 */
public class MemberInfoBean {

    public static class DataBean {

        /** One member level: its name, value and direct / indirect member counts. */
        public static class RecomMemberLevelBean {
            private int LevelValue;
            private String Name;
            private String FirstCount;
            private String SecondCount;

            public int getLevelValue() {
                return LevelValue;
            }

            public String getName() {
                return Name;
            }

            public String getFirstCount() {
                return FirstCount;
            }

            public String getSecondCount() {
                return SecondCount;
            }
        }
    }
}
