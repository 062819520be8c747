package org.cocos2dx.lib;

public final class R {
   
    private R() {}
    

    

    

    public static final class string {
        public static final int done=2131689526;
        public static final int go=2131689529;
        public static final int next=2131689604;
        public static final int search=2131689613;
        public static final int send=2131689615;

        private string() {}
    }

    

    

}
