package com.example.hozti;

public interface OnItemClickListener {
    void onItemClick(String position,int i);
}
