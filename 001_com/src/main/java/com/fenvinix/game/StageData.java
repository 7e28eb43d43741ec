/*
 * Supplies the settings for one stage of a game numbered 0 to 30, fixed once at construction from
 * a hard-coded table. The constructor first copies the screen origin from KeyCodePerformer
 * according to the screen width, then dataLoad picks a background image by stage band and fills in
 * the time limit, pass money, customer count and wait, QA count, layer cap and quest-availability
 * array. Later stages get longer times, higher pass money, higher layer caps and more enabled
 * quest types. All results sit in public fields with no getters.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

/**
 * Each instance describes exactly one stage; because dataLoad is private and only the constructor
 * calls it, loading another stage means building a new StageData.
 */
public class StageData {
   /**
    * Holds the requested stage number only when it is 0 to 30; any other number leaves it at its
    * default of 0.
    */
   public int stageLv;
   /**
    * Grows in steps of 10 every three stages, from 30 at stages 1 to 3 up to 120 at stages 28 to
    * 30; stage 0 gets 240.
    */
   public int stageTime;
   /**
    * Is 20 for every stage, even an unrecognised number, because it is set before the per-stage
    * branches.
    */
   public int countTime;
   /**
    * Reset to 0 by every recognised stage, including stage 0.
    */
   public int gameTime;
   /**
    * Chosen by band (stages 1–11, 12–21, 22–30); stage 0 and out-of-range numbers match no band,
    * so it stays null.
    */
   public String stagebackName;
   /**
    * Rises from 350 at stage 1 to 7250 at stage 30; stage 0 never sets it, so it stays 0.
    */
   public int stagePassMoney;
   /**
    * Starts at 0; nothing in this class assigns it.
    */
   public int stageMoney;
   /**
    * 10 at stage 1 and 15 for every other recognised stage, stage 0 included.
    */
   public int custNum;
   /**
    * 200 at stage 1, 180 at stage 2, and 150 from stage 3 onward and for stage 0.
    */
   public int custWaitTime;
   public int[] possQuestNum;//第1~30关：任务编号0~12是否可出现（1为可出现）；第0关：任务编号列表
   /**
    * 8 for every recognised stage.
    */
   public int QANum;
   /**
    * Stepped by stage: 2 at stages 1–2, 3 at 3–4, 4 at 5–9, 5 at 10–15, 6 at 16–22 and 7 at 23–30;
    * stage 0 never sets it, so it stays 0.
    */
   public int limitLayer;
   
   private Random randFree=new Random();
   /**
    * Filled only by Screen240 or Screen176, from KeyCodePerformer.screenX and screenY.
    */
   private int bgX,bgY;
   
   /**
    * Widths of 240 or more take Screen240 and widths of 176 or less take Screen176; a width from
    * 177 to 239 calls neither, leaving bgX and bgY at 0, but dataLoad still runs.
    */
   public StageData(int stagenum){
      //根据不同的屏幕宽度进行不同的设置
      if(KeyCodePerformer.DEFAULT_WIDTH>=240){
         this.Screen240();
      }else if(KeyCodePerformer.DEFAULT_WIDTH<=176){
         this.Screen176();
      }
      //调用共有的加载
      dataLoad(stagenum);
   }
  //根据关卡等级设置背景与关卡数据
   private void dataLoad(int stagelv) {
     // The background is picked before the per-stage branches, so stage bands and stage settings
     // are chosen independently.
     if(stagelv>=1&&stagelv<=11){
        stagebackName="test_sys_back1.png";
     }else if(stagelv>=12&&stagelv<=21){
        stagebackName="test_sys_back2.png";
     }else if(stagelv>=22&&stagelv<=30){
        stagebackName="test_sys_back3.png";
     }
     countTime=20;
       // Stage 1 example: the loop sets indices 1, 4, 5 and 10 to 1 and the other nine to 0, so 4
       // of the 13 quest types can appear.
       if(stagelv==1){
          stageLv=stagelv;
          limitLayer=2;
          stageTime=30;
          gameTime=0;
          stagePassMoney=350;
          custWaitTime=200;
          custNum=10;
          QANum=8;
          // A fresh 13-slot array is built per stage, one slot per quest number 0 to 12; index 0
          // is never enabled for stages 1 to 30.
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             // Stages 1 to 3 share this quest set and differ only in pass money, customer wait,
             // customer count (stage 1) and layer cap (stage 3).
             if(i==1||i==4||i==5||i==10) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==2){
          stageLv=stagelv;
          limitLayer=2;
          stageTime=30;
          gameTime=0;
          stagePassMoney=500;
          custWaitTime=180;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==4||i==5||i==10) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==3){
          stageLv=stagelv;
          // Stage 3 is the first stage with a layer cap of 3.
          limitLayer=3;
          stageTime=30;
          gameTime=0;
          stagePassMoney=600;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==4||i==5||i==10) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==4){
          stageLv=stagelv;
          limitLayer=3;
          stageTime=40;
          gameTime=0;
          stagePassMoney=700;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             // Stage 4 adds quest 6, giving five enabled types.
             if(i==1||i==4||i==5||i==6||i==10) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==5){
          stageLv=stagelv;
          // Stage 5 raises the layer cap to 4, which holds through stage 9.
          limitLayer=4;
          stageTime=40;
          gameTime=0;
          stagePassMoney=800;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==4||i==5||i==6||i==10) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }  
       }else if(stagelv==6){
          stageLv=stagelv;
          limitLayer=4;
          stageTime=40;
          gameTime=0;
          stagePassMoney=1000;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==4||i==5||i==6||i==10) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==7){
          stageLv=stagelv;
          limitLayer=4;
          stageTime=50;
          gameTime=0;
          stagePassMoney=1050;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             // Stage 7 adds quest 2, giving six enabled types.
             if(i==1||i==2||i==4||i==5||i==6||i==10) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }  
       }else if(stagelv==8){
          stageLv=stagelv;
          limitLayer=4;
          stageTime=50;
          gameTime=0;
          stagePassMoney=1250;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==4||i==5||i==6||i==10) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }
       }else if(stagelv==9){
          stageLv=stagelv;
          limitLayer=4;
          stageTime=50;
          gameTime=0;
          stagePassMoney=1450;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             // Stage 9 adds quest 11, giving seven enabled types.
             if(i==1||i==2||i==4||i==5||i==6||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==10){
          stageLv=stagelv;
          // Stage 10 raises the layer cap to 5, which holds through stage 15.
          limitLayer=5;
          stageTime=60;
          gameTime=0;
          stagePassMoney=1550;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==4||i==5||i==6||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==11){
          stageLv=stagelv;
          limitLayer=5;
          stageTime=60;
          gameTime=0;
          stagePassMoney=1800;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==4||i==5||i==6||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==12){
          stageLv=stagelv;
          limitLayer=5;
          stageTime=60;
          gameTime=0;
          stagePassMoney=2000;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==4||i==5||i==6||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==13){
          stageLv=stagelv;
          limitLayer=5;
          stageTime=70;
          gameTime=0;
          stagePassMoney=2250;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             // Stage 13 adds quest 7, giving eight enabled types.
             if(i==1||i==2||i==4||i==5||i==6||i==7||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==14){
          stageLv=stagelv;
          limitLayer=5;
          stageTime=70;
          gameTime=0;
          stagePassMoney=2350;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==4||i==5||i==6||i==7||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==15){
          stageLv=stagelv;
          limitLayer=5;
          stageTime=70;
          gameTime=0;
          stagePassMoney=2500;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             // Stage 15 adds quest 3, giving nine enabled types.
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }  
       }else if(stagelv==16){
          stageLv=stagelv;
          // Stage 16 raises the layer cap to 6, which holds through stage 22.
          limitLayer=6;
          stageTime=80;
          gameTime=0;
          stagePassMoney=2650;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==17){
          stageLv=stagelv;
          limitLayer=6;
          stageTime=80;
          gameTime=0;
          stagePassMoney=2750;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==18){
          stageLv=stagelv;
          limitLayer=6;
          stageTime=80;
          gameTime=0;
          stagePassMoney=3000;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             // Stage 18 adds quest 8, giving ten enabled types.
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==19){
          stageLv=stagelv;
          limitLayer=6;
          stageTime=90;
          gameTime=0;
          stagePassMoney=3300;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==20){
          stageLv=stagelv;
          limitLayer=6;
          stageTime=90;
          gameTime=0;
          stagePassMoney=3400;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==21){
          stageLv=stagelv;
          limitLayer=6;
          stageTime=90;
          gameTime=0;
          stagePassMoney=3500;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==22){
          stageLv=stagelv;
          limitLayer=6;
          stageTime=100;
          gameTime=0;
          stagePassMoney=3750;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==23){
          stageLv=stagelv;
          // Stage 23 raises the layer cap to 7, the highest value in the table.
          limitLayer=7;
          stageTime=100;
          gameTime=0;
          stagePassMoney=4000;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             // Stage 23 adds quest 9, giving eleven enabled types.
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==9||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==24){
          stageLv=stagelv;
          limitLayer=7;
          stageTime=100;
          gameTime=0;
          stagePassMoney=4250;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==9||i==10||i==11) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==25){
          stageLv=stagelv;
          limitLayer=7;
          stageTime=110;
          gameTime=0;
          stagePassMoney=4500;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             // From stage 25 on, quest 12 is added, so every quest number except 0 is enabled,
             // twelve in all.
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==9||i==10||i==11||i==12) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==26){
          stageLv=stagelv;
          limitLayer=7;
          stageTime=110;
          gameTime=0;
          stagePassMoney=5000;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==9||i==10||i==11||i==12) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==27){
          stageLv=stagelv;
          limitLayer=7;
          stageTime=110;
          gameTime=0;
          stagePassMoney=5500;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==9||i==10||i==11||i==12) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==28){
          stageLv=stagelv;
          limitLayer=7;
          stageTime=120;
          gameTime=0;
          stagePassMoney=6000;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==9||i==10||i==11||i==12) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==29){
          stageLv=stagelv;
          limitLayer=7;
          stageTime=120;
          gameTime=0;
          stagePassMoney=6500;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==9||i==10||i==11||i==12) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==30){
          stageLv=stagelv;
          limitLayer=7;
          stageTime=120;
          gameTime=0;
          stagePassMoney=7250;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          possQuestNum=new int[13];
          for(int i=0;i<possQuestNum.length;i++){
             if(i==1||i==2||i==3||i==4||i==5||i==6||i==7||i==8||i==9||i==10||i==11||i==12) possQuestNum[i]=1;
             else possQuestNum[i]=0;
          }   
       }else if(stagelv==0){
          // Stage 0 uses a different layout: it sets no limitLayer, stagePassMoney or background,
          // so those keep 0, 0 and null.
          stageLv=stagelv;                  
          stageTime=240;
          gameTime=0;
          custWaitTime=150;
          custNum=15;
          QANum=8;
          // For stage 0 the array lists quest numbers rather than on/off flags, so it has 5 slots
          // instead of 13.
          possQuestNum=new int[5];
          for(int i=0;i<possQuestNum.length;i++){
             // Trace: i = 0 stores 1 and i = 4 stores 5, giving {1, 2, 3, 4, 5}.
             possQuestNum[i]=i+1;
          }
       }
   }
   /**
    * Copies KeyCodePerformer.screenX and screenY into bgX and bgY.
    */
   public void Screen240() {
      bgX=KeyCodePerformer.screenX;
      bgY=KeyCodePerformer.screenY;
   }
   /**
    * Copies the same two KeyCodePerformer values as Screen240.
    */
   public void Screen176() {
      bgX=KeyCodePerformer.screenX;
      bgY=KeyCodePerformer.screenY;
   }

}
